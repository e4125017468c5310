package com.selmetix.explorer

/**
 * SingleMediaCallback under the name AliceChatDetailActivity uses (MediaPicker.pickSingle).
 */
interface MediaPickCallback : SingleMediaCallback
