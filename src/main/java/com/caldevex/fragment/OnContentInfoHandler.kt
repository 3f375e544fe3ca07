/*
 * Handles a content-info response for the first item of updateContentL. On success it either
 * leaves the screen through the activity's back dispatcher or loads that item's questions in
 * VideoPlayLMS. On failure it shows a short no-data toast.
 */
package com.caldevex.fragment

import android.widget.Toast
import com.caldevex.NetworkConstant
import com.caldevex.R
import com.caldevex.data.ContentL
import com.caldevex.response.BaseResponse
import java.util.ArrayList

internal class OnContentInfoHandler(val updateContentL:List<ContentL>, private val videoPlay: VideoPlayLMS) : (BaseResponse) -> Unit {
    override fun invoke(response: BaseResponse) {
        if (response.status == NetworkConstant.SUCCESS) {
            // Only index 0 is read, so updateContentL must hold at least one element.
            if(updateContentL[0].question_list==null || updateContentL[0].question_list!!.isEmpty()){
                // The isAdded check guards requireActivity, which throws when the fragment is not
                // attached.
                if (videoPlay.isAdded) {
                    videoPlay.requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            } else{
                if (videoPlay.isAdded) {
                    // An item with questions that is not yet completed opens the question page; a
                    // completed one goes back instead.
                    if(updateContentL[0].question_list!=null && !updateContentL[0].completionStatus){
                        videoPlay.onQuestionAnswerSetPageLoad(updateContentL, ArrayList(updateContentL[0].question_list!!), VideoPlayLMS.isLastItem)
                    }else{
                        videoPlay.requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
        } else {
            Toast.makeText(
                videoPlay.mContext,
                videoPlay.mContext.getString(R.string.no_data_found),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
