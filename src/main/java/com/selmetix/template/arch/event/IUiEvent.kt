package com.selmetix.template.arch.event

/**
 * Marker for an event that a page sends to its business object (a user action such as a sort
 * change or a refresh request). Implementations carry the event's data as their own fields.
 */
interface IUiEvent
