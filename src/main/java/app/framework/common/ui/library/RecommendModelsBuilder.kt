/*
 * Builds one Epoxy item model per book in a recommendation. Each model gets the book, its sensor
 * data and the recommendation, along with click, visibility and full-visibility listeners tied to
 * the fragment.
 */
package app.framework.common.ui.library

import app.framework.common.ui.home.ItemSensorData
import app.model.Book
import app.model.Recommend
import com.airbnb.epoxy.EpoxyController

class RecommendModelsBuilder(
    private val recommend: Recommend,
    private val fragment: LibraryFragment
) : (EpoxyController) -> Unit {
    override fun invoke(controller: EpoxyController) {
        recommend.data.forEachIndexed { index: Int, book: Book ->
            controller.add(
                LibraryRecommendItemModel().apply {
                    // The id carries the book's position, so ids differ within one build; for
                    // example, the third book gets "libraryRecommendItem 2".
                    idText("libraryRecommendItem $index")
                    book(book)
                    // The position is given twice and 0 in the fourth slot, the same values the
                    // click and full-visibility listeners report.
                    sensorData(
                        ItemSensorData(
                            book.id.toString(), index, index,
                            0, recommend.id.toString()
                        )
                    )
                    recommend(recommend)
                    listener(RecommendBookClickListener(fragment, index))
                    visibleChangeListener(RecommendVisibleListener(fragment))
                    fullVisibleChangeListener(RecommendFullVisibleListener(fragment))
                }
            )
        }
    }
}
