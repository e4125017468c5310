package com.selmetix.explorer

/**
 * MultiMediaCallback under the name AliceChatDetailActivity uses (MediaPicker.pickMultiple).
 */
interface MultiMediaPickCallback : MultiMediaCallback
