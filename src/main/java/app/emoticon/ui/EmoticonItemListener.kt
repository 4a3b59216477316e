package app.emoticon.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import data.EmoticonData

/** Shared by the emoticon pages and the screen that hosts them. */
class EmoticonItemListener : ViewModel() {
    private val emoticonLiveData = MutableLiveData<EmoticonData>()
    private val visibilityLiveData = MutableLiveData<Array<Int>>()

    fun getEmoticonLiveData(): LiveData<EmoticonData> = emoticonLiveData

    /** [packIndex, View.VISIBLE or View.GONE] from the page at packIndex. */
    fun getVisibilityLiveData(): LiveData<Array<Int>> = visibilityLiveData

    fun onItemClick(emoticonData: EmoticonData) {
        emoticonLiveData.value = emoticonData
    }

    fun updateVisibility(state: Array<Int>) {
        visibilityLiveData.value = state
    }
}
