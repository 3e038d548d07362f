/*
 * Reads and writes AuthorModel as a JSON object, using one String adapter and one Int adapter
 * taken from the given Moshi. fromJson matches each name to options by index, clears a bit in a
 * mask for each property it reads, and skips unknown names. When all five are present it calls the
 * primary constructor. Otherwise it looks up the Kotlin defaults constructor once, caches it and
 * passes it the mask, so absent properties take their declared defaults. toJson always writes all
 * five keys in a fixed order.
 */
package com.elritix.data.useraction.network.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class AuthorModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthorModel>() {
    /**
     * Volatile so that one thread's lookup is seen by the others; a race only repeats the
     * reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AuthorModel>? = null

    /**
     * selectName returns a name's position in this list, so the order must match the when branches
     * 0 to 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "author_avatar", "author_name", "user_id", "fans_number",
        "author_home_link")
    /**
     * The name argument is used only in error messages; this one adapter also reads authorName and
     * authorHomeLink.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "authorAvatar")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "userId")

    override fun toString(): String = "GeneratedJsonAdapter(AuthorModel)"

    override fun fromJson(reader: JsonReader): AuthorModel {
        var authorAvatar: String? = null
        var authorName: String? = null
        var userId = 0
        var fansNumber = 0
        var authorHomeLink: String? = null
        // Every bit starts set, and bit n is cleared when option n is read. A bit that is still
        // set tells the defaults constructor to use the declared default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws rather than taking the default; only a key that
                    // is absent gets the default.
                    authorAvatar = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("authorAvatar", "author_avatar", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    authorName = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("authorName", "author_name", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    userId = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("userId", "user_id", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    fansNumber = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("fansNumber", "fans_number", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    authorHomeLink = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("authorHomeLink", "author_home_link", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All five properties were read, so no defaults are needed
        if (mask0 == -32) {
            return AuthorModel(
                    authorAvatar = authorAvatar as String,
                    authorName = authorName as String,
                    userId = userId,
                    fansNumber = fansNumber,
                    authorHomeLink = authorHomeLink as String
            )
        } else {
            // Missing properties are filled in by the defaults constructor, selected through the mask
            val localConstructor: Constructor<AuthorModel> = this.constructorRef
                    ?: AuthorModel::class.java.getDeclaredConstructor(
                            String::class.java, String::class.java, Int::class.java, Int::class.java,
                            String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // Example: if only author_name and user_id arrive, mask0 is -1 and not 2 and not 4,
            // which is -7. Bits 0, 3 and 4 stay set, so the avatar, fans count and link take their
            // defaults and the null or zero locals passed for them are ignored.
            return localConstructor.newInstance(authorAvatar, authorName, userId, fansNumber, authorHomeLink,
                    mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AuthorModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("author_avatar")
        stringAdapter.toJson(writer, value.authorAvatar)
        writer.name("author_name")
        stringAdapter.toJson(writer, value.authorName)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("fans_number")
        intAdapter.toJson(writer, value.fansNumber)
        writer.name("author_home_link")
        stringAdapter.toJson(writer, value.authorHomeLink)
        writer.endObject()
    }
}
