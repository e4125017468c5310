package com.selmetix.peacall.live.cache.pip

/** Posted when an offline replay starts playing, so a small-window player gives way. */
class CachePlayEvent
