package ui

/**
 * Marks a screen that plays one video full screen (VideoPlayerActivity). It asks for no members:
 * the player view and its callbacks do the playing.
 */
interface VideoPlayerView
