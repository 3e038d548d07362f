/*
 * Holds one bookshelf folder, its book list and two extra flags, all mutable. As a plain class it
 * gets value equality only from the hand-written equals and hashCode, which agree over all eight
 * properties, flags included.
 */
package app.model

class ExtendBookShelfFolder(
    var tId: String, //	书架分组id
    var folderName: String,//书架分组名称
    var order: Float,//			权重
    var top: Int,//		是否置顶
    var createTime: Long,//		创建时间戳
    var books: List<ExtendBookShelf> //	书籍列表
)
{
    var addFolderType: Boolean = false  //是否是新建文件夹的类型标识
    var bookUpdateState: Boolean = false //数据更新的标识

    /**
     * Every property is a var, so changing any of them, even a flag, changes the hash. A folder
     * kept in a hash set or used as a map key must not be changed while stored.
     */
    override fun hashCode(): Int {
        var result = tId.hashCode()
        result = 31 * result + folderName.hashCode()
        result = 31 * result + order.hashCode()
        result = 31 * result + top
        result = 31 * result + createTime.hashCode()
        result = 31 * result + books.hashCode()
        result = 31 * result + (if (addFolderType) 1 else 0)
        result = 31 * result + (if (bookUpdateState) 1 else 0)
        return result
    }

    override fun toString(): String =
        "ExtendBookShelfFolder(tId=$tId, folderName=$folderName, order=$order, top=$top, " +
            "createTime=$createTime, books=$books, addFolderType=$addFolderType, " +
            "bookUpdateState=$bookUpdateState)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExtendBookShelfFolder) return false
        if (tId != other.tId) return false
        if (folderName != other.folderName) return false
        // compareTo treats NaN as equal to itself and 0.0f as unequal to -0.0f, which keeps this
        // check consistent with the Float hashCode used above.
        if (order.compareTo(other.order) != 0) return false
        if (top != other.top) return false
        if (createTime != other.createTime) return false
        if (books != other.books) return false
        if (addFolderType != other.addFolderType) return false
        return bookUpdateState == other.bookUpdateState
    }
}
