package wind.wm.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import app.db.dao.ConversationWithMessageDao;
import app.db.dao.FriendDao;
import app.db.dao.GroupDao;
import app.db.dao.GroupMemberDao;
import app.db.dao.KeyValueDao;
import app.db.dao.NameListDao;
import app.db.dao.SystemMessageDao;
import entity.ChatInfo2;
import entity.ChatMessageEntity;
import entity.ContactInfo;
import entity.ConversationEntity;
import entity.ConversationInfo;
import entity.GroupMemberEntity;
import entity.KeyValueEntity;
import entity.SystemMessageEntity;

/**
 * The chat store (Room): conversations with their last message, friends, groups and their
 * members, the name list, system notices, per-login settings and the chat messages. Every table but name_list and
 * group_member_list is scoped by login_id. Opened by WMDBManager.
 */
@Database(
        entities = {
                ConversationEntity.class,
                ChatInfo2.class,
                ConversationInfo.class,
                GroupMemberEntity.class,
                KeyValueEntity.class,
                ContactInfo.class,
                SystemMessageEntity.class,
                ChatMessageEntity.class
        },
        version = 1,
        exportSchema = false)
@TypeConverters(ConversationConverters.class)
public abstract class WMDatabase extends RoomDatabase {

    public abstract ConversationWithMessageDao conversationDao();

    public abstract FriendDao friendDao();

    public abstract GroupDao groupDao();

    public abstract GroupMemberDao groupMemberDao();

    public abstract KeyValueDao keyValueDao();

    public abstract NameListDao nameListDao();

    public abstract SystemMessageDao systemMessageDao();

    public abstract MessageDao messageDao();
}
