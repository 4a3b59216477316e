package app.emoticon.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import data.EmoticonData

/** Shared by the emoticon pages and the screen that hosts them. */
class EmoticonItemListener : ViewModel() {
    private val emoticonLiveData = MutableLiveData<EmoticonData>()
    private val visibilityLiveData = MutableLiveData<Map<Int, Int>>(emptyMap())

    fun getEmoticonLiveData(): LiveData<EmoticonData> = emoticonLiveData

    /** The last report of each page: its packIndex to View.VISIBLE or View.GONE. */
    fun getVisibilityLiveData(): LiveData<Map<Int, Int>> = visibilityLiveData

    fun onItemClick(emoticonData: EmoticonData) {
        emoticonLiveData.value = emoticonData
    }

    /** [packIndex, View.VISIBLE or View.GONE] from the page at packIndex. */
    fun updateVisibility(state: Array<Int>) {
        visibilityLiveData.value = visibilityLiveData.value!! + (state[0] to state[1])
    }
}
