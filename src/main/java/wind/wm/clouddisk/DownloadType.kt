package wind.wm.clouddisk

/**
 * What a disk transfer carries, which decides the folder its file is kept in.
 */
enum class DownloadType {
    FILE,
    IMAGE,
    VIDEO,
    VOICE,
    USER,
    GROUP,
    GROUP_FILE
}
