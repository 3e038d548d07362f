package app.model

/**
 * Data class; entries differing only in id are unequal.
 */
data class CostDetail(
    val id: Int,					//流水id
    val bookId: Int,				//书籍id
    val chapterId: Int,				//章节id
    val coin: Int,					//消费金币
    val premium: Int,				//产生的奖励
    val costTime: Long,				//消费时间戳
    val discountCoin: Int,			//折扣金币
    val chapterTitle: String,		//章节名
    val batch: Boolean				//是否批量购买
)
