package conversation

/** The conversation list entry under the name some chat files import it by. */
typealias ConversationModel2 = model.ConversationModel2
