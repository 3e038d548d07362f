/*
 * Reads and writes PostCommentResultModel as a JSON object with the keys code, desc and data, with
 * one delegate adapter per key taken from the Moshi passed in. fromJson notes in a bitmask which
 * keys it saw. When all three keys are present it calls the normal constructor. Otherwise it calls
 * the Kotlin default-arguments constructor, found by reflection once and cached in constructorRef,
 * so missing keys take their declared defaults. toJson writes the three keys in a fixed order and
 * rejects a null model.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostCommentResultModelJsonAdapter(moshi: Moshi) : JsonAdapter<PostCommentResultModel>() {

    /**
     * Volatile so that a constructor stored by one thread is seen by the others; two threads may
     * both look it up before either stores it.
     */
    @Volatile
    private var constructorRef: Constructor<PostCommentResultModel>? = null

    /**
     * The order of these names sets the indices 0, 1 and 2 that selectName returns below.
     */
    private val options = JsonReader.Options.of("code", "desc", "data")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "code")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "desc")
    private val nullableCommentDataModelAdapter: JsonAdapter<CommentDataModel?> =
        moshi.adapter(CommentDataModel::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): PostCommentResultModel? {
        reader.beginObject()
        // Starts at 0 rather than null because the reflective constructor takes a primitive int;
        // if "code" never appears, bit 0 stays set and the constructor replaces this 0 with the
        // declared default.
        var code: Int? = 0
        // Each cleared bit marks a property that was read; unset ones fall back to constructor defaults.
        var mask0 = -1
        var desc: String? = null
        var data: CommentDataModel? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for code or desc fails at once, naming both the
                    // property and the JSON key.
                    code = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("code", "code", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("desc", "desc", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // Unlike the other two keys, a JSON null is accepted here, and it still clears
                    // the bit, so an explicit null overrides any default for data.
                    data = nullableCommentDataModelAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // selectName does not consume an unmatched name, so both the name and its
                    // value must be skipped to move on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 1, 2 and 4 cleared is -8, meaning all three keys were read; with only code
        // and desc present the mask is -4, which takes the default path for data.
        if (mask0 == -8) {
            return PostCommentResultModel(
                code = code as Int,
                desc = desc as String,
                data = data
            )
        } else {
            val localConstructor: Constructor<PostCommentResultModel> = this.constructorRef
                ?: PostCommentResultModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    CommentDataModel::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter that sets this constructor apart from
            // the normal one.
            return localConstructor.newInstance(code, desc, data, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PostCommentResultModel?) {
        // Null models are refused here; a caller that needs to write null must wrap the adapter in
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("data")
        nullableCommentDataModelAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): kotlin.String = "GeneratedJsonAdapter(PostCommentResultModel)"
}
