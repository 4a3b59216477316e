package app.emoticon.holder

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.meldatro.apps.simpleemoticon.R
import data.EmoticonData
import databinding.ViewEmoticonInputBinding

/** The edit field of an emoticon, filled with its text. */
class EmoticonEditView(context: Context, private val source: EmoticonData?) : FrameLayout(context) {
    val binding: ViewEmoticonInputBinding? =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_emoticon_input, this, true)

    init {
        binding?.tilText?.setText(source?.emoticon)
    }

    /** A copy of the emoticon with the edited text. */
    val emoticonInfo: EmoticonData?
        get() = source?.let {
            EmoticonData(it.id, it.emoticonPackNo, binding?.tilText?.text?.toString(), it.favorite, it.sort, it.createAt, it.updateAt, it.etc)
        }
}
