package config

import app.filter.AppConfig

/** Media limits from the server configuration. */
object MediaConfig {

    /** How many photos and videos may be picked at once (MAX_ALBUM_SELECT_COUNT). */
    fun maxPickCount(): Int = AppConfig.maxAlbumSelectCount
}
