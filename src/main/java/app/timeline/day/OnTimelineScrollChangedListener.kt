package app.timeline.day

/** What TimelineScrollView tells of its scrolling (the TimelineView that holds it). */
interface OnTimelineScrollChangedListener
