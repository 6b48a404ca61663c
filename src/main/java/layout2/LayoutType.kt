package layout2

/**
 * Arrangement of items: single column, single row, or table grid.
 */
enum class LayoutType {
    VERTICAL, // 垂直排列
    HORIZONTAL, // 水平排列
    GRID, // 表格排列
}
