/*
 * Runs a retry quiz over the questions a user earlier answered wrongly for one topic content, then
 * opens a score, congratulations or retry screen. onViewCreated styles the host
 * DashboardActivity's toolbar and status bar, then fetches the user's points and the saved answer
 * list. From that list it keeps the wrong answers as QuestionL items and seeds the correct count
 * and points from the answers that were already right. Each Next press grades the checked option,
 * shows a result bottom sheet and sends that single answer to the server. The sheet calls back
 * into moveToNextQuestion, which advances the index or, after the last question, checks the pass
 * percentage. Inputs arrive, and results leave, through static companion fields that are set on
 * this fragment and on the next one before it is loaded.
 */
package com.caldevex.fragment

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.caldevex.NetworkConstant
import com.caldevex.R
import com.caldevex.activity.DashboardActivity
import com.caldevex.bottomsheet.CorrectAnswerBottomSheet
import com.caldevex.bottomsheet.WrongAnswerBottomSheet
import com.caldevex.data.CONTENT_WISE_QA_SAVE
import com.caldevex.data.ContentL
import com.caldevex.data.OptionL
import com.caldevex.data.QuestionL
import com.caldevex.data.Question_Answer_Save_Data
import com.caldevex.databinding.FragmentRetryQuestionBinding
import com.caldevex.utils.Pref
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import unnamed.LMSRepoProvider
import androidx.fragment.app.Fragment

class RetryQuestionFrag : Fragment() {

    /**
     * Set in onCreateView and cleared only in onDestroy.
     */
    private var binding: FragmentRetryQuestionBinding? = null
    /**
     * Throws if binding is null, so it may only be used while the view exists.
     */
    private val retry_questionViewF get() = binding!!
    /**
     * Holds this fragment's fetch requests only. The answer saves go into
     * DashboardActivity.compositeDisposable instead, so clearing this container in onDestroyView
     * does not cancel them.
     */
    private val disposables = CompositeDisposable()
    /**
     * Index into questions. It starts at 0 and only moves forward, in moveToNextQuestion.
     */
    private var currentQuestionIndex = 0
    private lateinit var mContext: Context
    private var selectedOptionId: Int? = null
    /**
     * These two count over the whole content, not just the retry. They are seeded from answers
     * that were already right, then raised in submitRetryAnswersToApi for each correct retry
     * answer.
     */
    private var totalCorrectAnswers = 0
    private var totalCorrectPoints = 0
    /**
     * Size of the full answer list, right and wrong. It is the denominator of the pass percentage
     * in moveToNextQuestion.
     */
    private var totalQuestionSizeRightWrong=0
    /**
     * Number of retry questions, and so the number of progress segments.
     */
    private var totalQuestions = 0
    /**
     * Holds the answer just given. A repeated question id replaces its entry, and a new id clears
     * the list first, so index 0 is the latest answer.
     */
    private val question_answer_save_data = mutableListOf<Question_Answer_Save_Data>()
    /**
     * Collects each wrong answer in the order it was given.
     */
    private val wrongAnswers = mutableListOf<Question_Answer_Save_Data>()
    /**
     * Empty until the answer fetch succeeds.
     */
    private var questions: List<QuestionL> = emptyList()

    private val progressBars = mutableListOf<View>()

    /**
     * Static inputs that the caller sets before loading this fragment. They are shared by every
     * instance and outlive it. topic_id must parse as an Int, because the answer builder calls
     * toInt on it.
     */
    companion object {
        var contentL: List<ContentL> = emptyList()
        var topic_id=""
        var topic_name=""
        var content_id=""
        // Chooses where a pass leads: CongratulationsFrag when true, ScorePageFrag when false.
        var isLastItem=false
        var fromPageHome = ""
        var backgrndcolor = ""
        var totalTopicPoints= 0
        var lastvideoplayTopicname = ""
    }

    /**
     * mContext is cast to DashboardActivity throughout, so this fragment only works inside that
     * activity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Inflates the layout without attaching it to the container; the fragment manager attaches the
     * returned root.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRetryQuestionBinding.inflate(inflater, container, false)
        return retry_questionViewF.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.binding = FragmentRetryQuestionBinding.bind(view)

        // Throws ClassCastException if the host is not a DashboardActivity.
        val activity = requireContext() as DashboardActivity
        activity.setStatusBarColor()
        // The shared toolbar is reconfigured for this screen: it shows the back icon only and
        // hides the title, rank, bookmark, search and profile image.
        val toolbar = activity.dashView.dashToolbar.customToolbar
        toolbar.visibility = View.VISIBLE
        toolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.custom_toolbar_color))

        activity.dashView.dashToolbar.toolbarText.visibility = View.INVISIBLE

        activity.dashView.dashToolbar.toolbarBackIcon.visibility = View.VISIBLE
        activity.dashView.dashToolbar.toolbarBackIcon.setImageResource(R.drawable.back)

        activity.dashView.dashToolbar.llRank.visibility = View.GONE
        activity.dashView.dashToolbar.toolbarBookmarkIcon.visibility = View.GONE
        activity.dashView.dashToolbar.toolbarSearch.visibility = View.GONE
        activity.dashView.dashToolbar.frameBookmark.visibility = View.GONE
        (mContext as DashboardActivity).dashView.dashToolbar.profileImage.visibility = View.GONE

        // Masks uiMode down to its night bits, so the test ignores the other uiMode flags.
        val nightModeFlags =
            resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val isNightMode = nightModeFlags == Configuration.UI_MODE_NIGHT_YES

        // API 30 and later uses WindowInsetsController. Older versions fall back to the
        // systemUiVisibility flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        {
            val insetsController = requireActivity().window.insetsController
            if (isNightMode)
            {
                // A value of 0 under the LIGHT_STATUS_BARS mask clears the flag, which gives light
                // icons over a dark bar at night.
                insetsController?.setSystemBarsAppearance(
                    0,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            }
            else
            {
                // Setting the flag gives dark status bar icons in day mode.
                insetsController?.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            }
        }
        else
        {
            // Assigning the whole systemUiVisibility value replaces any other flags, not just the
            // light-bar one.
            if (isNightMode) {
                (mContext as DashboardActivity).window.decorView.systemUiVisibility = 0
            } else {
                (mContext as DashboardActivity).window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }

        // The points fetch and the answer fetch run side by side. Neither waits for the other, and
        // they may finish in either order.
        getCurrentPoint()
        // This catch only covers errors raised while building the request, such as a null
        // Pref.user_id. Stream errors go to the onError lambda instead.
        try {
            // Disposed with this fragment's view, so the callbacks never run after it.
            disposables.add(
                LMSRepoProvider.provideLMSRepository().getTopicContentWiseAnswerLists(
                    Pref.user_id!!, topic_id, content_id
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        { response ->
                            if (response.status == NetworkConstant.SUCCESS) {
                                // Only the questions answered wrongly are asked again
                                questions =
                                    response.question_answer_fetch_list.filter { !it.isCorrectAnswer }.map { qa ->
                                        QuestionL(
                                            topic_id = "${qa.topic_id}",
                                            content_id = "${qa.content_id}",
                                            question_id = "${qa.question_id}",
                                            question = qa.question,
                                            question_description = qa.question_description,
                                            option_list = ArrayList(qa.option_list.map { option ->
                                                OptionL(
                                                    question_id = "${option.question_id}",
                                                    option_id = "${option.option_id}",
                                                    option_no_1 = option.option_no_1,
                                                    option_no_1_desc = option.option_no_1_desc,
                                                    option_point_1 = "${option.option_point_1}",
                                                    isCorrect_1 = option.isCorrect_1,
                                                    isAnswer_1 = false,

                                                    option_no_2 = option.option_no_2,
                                                    option_no_2_desc = option.option_no_2_desc,
                                                    option_point_2 = "${option.option_point_2}",
                                                    isCorrect_2 = option.isCorrect_2,
                                                    isAnswer_2 = false,

                                                    option_no_3 = option.option_no_3,
                                                    option_no_3_desc = option.option_no_3_desc,
                                                    option_point_3 = "${option.option_point_3}",
                                                    isCorrect_3 = option.isCorrect_3,
                                                    isAnswer_3 = false,

                                                    option_no_4 = option.option_no_4,
                                                    option_no_4_desc = option.option_no_4_desc,
                                                    option_point_4 = "${option.option_point_4}",
                                                    isCorrect_4 = option.isCorrect_4,
                                                    isAnswer_4 = false
                                                )
                                            })
                                        )
                                    }

                                // Example: the server returns 5 answers, 3 right and 2 wrong. Then
                                // totalQuestions is 2, totalQuestionSizeRightWrong is 5, and
                                // totalCorrectAnswers starts at 3.
                                totalQuestions = questions.size
                                totalQuestionSizeRightWrong= response.question_answer_fetch_list.size

                                // Only the first OptionL of each answer is read. The first true
                                // isCorrect flag, checked in order 1 to 4, decides which point is
                                // added. For example, isCorrect_2 true with option_point_2 of 10
                                // adds 10.
                                response.question_answer_fetch_list.forEach { questionAnswer ->
                                    if (questionAnswer.isCorrectAnswer) {
                                        totalCorrectAnswers += 1
                                        if (questionAnswer.option_list[0].isCorrect_1) {
                                            totalCorrectPoints += questionAnswer.option_list[0].option_point_1
                                        } else if (questionAnswer.option_list[0].isCorrect_2) {
                                            totalCorrectPoints += questionAnswer.option_list[0].option_point_2
                                        } else if (questionAnswer.option_list[0].isCorrect_3) {
                                            totalCorrectPoints += questionAnswer.option_list[0].option_point_3
                                        } else if (questionAnswer.option_list[0].isCorrect_4) {
                                            totalCorrectPoints += questionAnswer.option_list[0].option_point_4
                                        }
                                    }
                                }
                                // Progress bars, listeners and the first question are set up only
                                // after a successful fetch.
                                initView(totalQuestions)

                            } else {
                                // On a non-success status, nothing is shown but a toast.
                                Toast.makeText(
                                    mContext,
                                    getString(R.string.no_data_found),
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            }
                        },
                        {
                            // A network or parsing failure only shows a toast; no question is
                            // loaded.
                            Toast.makeText(
                                mContext,
                                getString(R.string.something_went_wrong),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    )
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            Toast.makeText(mContext, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Refreshes Pref.myPoint and Pref.myRank and shows the points in the toolbar. Any status other
     * than SUCCESS is ignored without a message.
     */
    private fun getCurrentPoint() {
        try {
            disposables.add(
                LMSRepoProvider.provideLMSRepository().getTopics(
                    Pref.user_id!!
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        { response ->
                            when (response.status) {
                                NetworkConstant.SUCCESS -> {
                                    Pref.myPoint = response.user_point
                                    Pref.myRank = response.user_rank
                                    println("tag_score_chk " + Pref.myPoint)
                                    (mContext as DashboardActivity).dashView.dashToolbar.tvPoint.text =
                                        Pref.myPoint.toString()
                                }
                            }
                        },
                        {
                            Toast.makeText(
                                mContext,
                                getString(R.string.something_went_wrong),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    )
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            Toast.makeText(mContext, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Must run after questions is filled, because updateQuestion reads
     * questions[currentQuestionIndex].
     */
    private fun initView(totalQuestions: Int) {

        (mContext as DashboardActivity).setStatusBarColor()

        setupProgressBars(totalQuestions, currentQuestionIndex)
        setupListeners()
        updateQuestion()
    }

    /**
     * Rebuilds the container from scratch on each call. The segment at the current index is blue
     * and the rest are grey, and weight 1 gives them equal widths. For example, 3 questions at
     * index 1 give grey, blue, grey. The parameter shadows the field of the same name.
     */
    private fun setupProgressBars(totalQuestions: Int, currentQuestionIndex: Int) {
        val container = retry_questionViewF.progressBarContainer
        container.removeAllViews()
        for (i in 0 until totalQuestions) {
            val progressView =
                LayoutInflater.from(mContext).inflate(R.layout.progress_item, container, false)
            val backgroundDrawable = if (i == currentQuestionIndex) {
                ContextCompat.getDrawable(mContext, R.drawable.blue_view_bar)
            } else {
                ContextCompat.getDrawable(mContext, R.drawable.grey_view_bar)
            }
            progressView.background = backgroundDrawable
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.weight = 1f
            progressView.layoutParams = layoutParams
            container.addView(progressView)
        }
    }

    private fun setupListeners() {
        // The listener is removed before clearCheck so that clearing does not fire it. It is added
        // again afterwards so that any choice enables Next.
        retry_questionViewF.radioGroup.setOnCheckedChangeListener(null)
        retry_questionViewF.radioGroup.clearCheck()
        retry_questionViewF.radioGroup.setOnCheckedChangeListener { _, _ ->
            retry_questionViewF.btnNext.setEnabled(true)
        }
        retry_questionViewF.btnNext.setOnClickListener {
            // -1 is RadioGroup's value for no checked button.
            if (retry_questionViewF.radioGroup.checkedRadioButtonId != -1) {
                val selectedOptionId = retry_questionViewF.radioGroup.checkedRadioButtonId
                highlightSelectedAnswer(selectedOptionId)
            } else {
                Toast.makeText(mContext, "Please select an option", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Option texts come from the first OptionL only. If option_list is empty, the buttons keep the
     * texts from the previous question.
     */
    private fun updateQuestion() {
        val question = questions[currentQuestionIndex]
        // Shown one-based. For example, index 0 of 3 questions reads "Question 1/3".
        retry_questionViewF.tvQuestionNumber.text =
            "Question ${currentQuestionIndex + 1}/${questions.size}"
        retry_questionViewF.tvQuestion.text = question.question
        val radioButtons = listOf(
            retry_questionViewF.radioButton1,
            retry_questionViewF.radioButton2,
            retry_questionViewF.radioButton3,
            retry_questionViewF.radioButton4
        )
        val options = question.option_list.firstOrNull()?.let {
            listOf(it.option_no_1, it.option_no_2, it.option_no_3, it.option_no_4)
        } ?: emptyList()
        options.forEachIndexed { index, optionText ->
            if (index < radioButtons.size) {
                radioButtons[index].text = optionText
                radioButtons[index].visibility = View.VISIBLE
                radioButtons[index].setBackgroundResource(R.drawable.defult_question)
            }
        }
        // Clears the previous choice. The button backgrounds were reset to default above.
        retry_questionViewF.radioGroup.clearCheck()
        retry_questionViewF.btnNext.alpha = 1f
        retry_questionViewF.btnNext.isEnabled = true
        if (currentQuestionIndex == questions.size - 1) {
            retry_questionViewF.tvSubmit.text = "Confirm"
        } else {
            retry_questionViewF.tvSubmit.text = "Confirm"
        }
    }

    /**
     * Finds the chosen option by comparing checkedId with the four buttons in order. That
     * position, 0 to 3, indexes the parallel flag, point, id and description lists. The chosen
     * button is marked correct or wrong, and every other button is reset to the default
     * background.
     */
    private fun highlightSelectedAnswer(checkedId: Int) {
        val question = questions[currentQuestionIndex]
        val optionData = question.option_list.firstOrNull()
        val isCorrectArray = listOf(
            optionData?.isCorrect_1 ?: false,
            optionData?.isCorrect_2 ?: false,
            optionData?.isCorrect_3 ?: false,
            optionData?.isCorrect_4 ?: false
        )
        // Points stay as strings here and are turned into Int only when the save record is built.
        val optionNumbersPoints = listOf(
            optionData?.option_point_1 ?: "0",
            optionData?.option_point_2 ?: "0",
            optionData?.option_point_3 ?: "0",
            optionData?.option_point_4 ?: "0"
        )
        // All four choices come from one OptionL row, so every entry is that row's single
        // option_id.
        val optionNumbersId = listOf(
            optionData?.option_id ?: "0",
            optionData?.option_id ?: "0",
            optionData?.option_id ?: "0",
            optionData?.option_id ?: "0"
        )

        val radioButtons = listOf(
            retry_questionViewF.radioButton1,
            retry_questionViewF.radioButton2,
            retry_questionViewF.radioButton3,
            retry_questionViewF.radioButton4
        )

        val desList = listOf(
            optionData?.option_no_1_desc ?: "",
            optionData?.option_no_2_desc ?: "",
            optionData?.option_no_3_desc ?: "",
            optionData?.option_no_4_desc ?: ""
        )

        radioButtons.forEachIndexed { index, radioButton ->
            if (radioButton.id == checkedId) {
                val isCorrect = isCorrectArray[index]
                // Points count only for a correct choice. For example, a correct option 3 with
                // option_point_3 of "5" saves 5, and any wrong choice saves 0.
                val correctPoint = if (isCorrect) optionNumbersPoints[index] else "0"
                val correctDescription = desList[index]

                retry_questionViewF.btnNext.alpha = 1f
                retry_questionViewF.btnNext.isEnabled = true

                radioButton.setBackgroundResource(
                    if (isCorrect) {
                        R.drawable.correct_answer
                    } else
                        R.drawable.wrong_answer
                )

                // Each toInt throws NumberFormatException on a non-numeric id. That error is not
                // caught here.
                val answerData = Question_Answer_Save_Data(
                    topic_id = topic_id.toInt(),
                    topic_name = topic_name,
                    content_id = question.content_id.toInt(),
                    question_id = question.question_id.toInt(),
                    question = question.question,
                    option_id = optionNumbersId[index].toInt(),
                    option_number = radioButton.text.toString(),
                    isCorrect = isCorrect,
                    option_point = correctPoint.toInt(),
                    isAnswer = true
                )

                // Looks up an entry for this question id, so answering the same question again
                // replaces its record.
                val existingAnswerIndex =
                    question_answer_save_data.indexOfFirst { it.question_id == question.question_id.toInt() }
                if (existingAnswerIndex != -1) {
                    question_answer_save_data[existingAnswerIndex] = answerData
                } else {
                    question_answer_save_data.clear()
                    question_answer_save_data.add(answerData)
                }

                // Lets the bottom sheet know whether this answer ends the retry.
                val isLastQuestion = currentQuestionIndex == questions.size - 1
                if (!isCorrect) {
                    wrongAnswers.add(answerData)
                }
                if (isCorrect) {
                    // The sheet receives moveToNextQuestion as a callback, so the quiz only moves
                    // on when the sheet invokes it.
                    val correctAnswerBottomSheet = CorrectAnswerBottomSheet(
                        "Correct!",
                        correctDescription,
                        ::moveToNextQuestion,
                        isLastQuestion
                    )
                    correctAnswerBottomSheet.show(
                        parentFragmentManager,
                        "CorrectAnswerBottomSheet"
                    )
                    radioButton.setTextColor(resources.getColor(R.color.color_black_night))
                } else {
                    val wrongAnswerBottomSheet = WrongAnswerBottomSheet(
                        "Wrong!",
                        ::moveToNextQuestion,
                        isLastQuestion
                    )
                    wrongAnswerBottomSheet.show(parentFragmentManager, "WrongAnswerBottomSheet")
                    radioButton.setTextColor(resources.getColor(R.color.color_black_night))
                }
                // The save is sent right after the sheet is shown, once for every answer, whether
                // right or wrong.
                submitRetryAnswersToApi()
            } else {
                radioButton.setBackgroundResource(R.drawable.defult_question)
            }
        }
    }

    /**
     * Before the last question, this advances the index, redraws the question and moves the blue
     * progress segment. After the last question, it turns all correct answers into a percentage of
     * every question in the content. Example: 3 answers already right plus 1 of 2 retries right
     * gives 4 of 5, which is 80%. A score at or above Pref.retryPassPercentage passes; a lower one
     * opens RetryFrag with the totals.
     */
    fun moveToNextQuestion() {
        if (currentQuestionIndex < questions.size - 1) {
            currentQuestionIndex++
            updateQuestion()
            setupProgressBars(totalQuestions, currentQuestionIndex)
        } else {
            val scorePercentage = calculateScorePercentage(totalCorrectAnswers, totalQuestionSizeRightWrong)
            // On a pass, isLastItem decides the next screen. If false, ScorePageFrag is loaded
            // with the third loadFrag argument set to true.
            if (scorePercentage >= Pref.retryPassPercentage && !isLastItem) {
                ScorePageFrag.totalQuestions = totalQuestionSizeRightWrong
                ScorePageFrag.totalCorrectAnswers = totalCorrectAnswers
                ScorePageFrag.totalCorrectPoints = totalCorrectPoints
                ScorePageFrag.fromPageHome = fromPageHome
                ScorePageFrag.backgrndcolor = backgrndcolor
                ScorePageFrag.totalTopicPoints = totalTopicPoints

                (mContext as DashboardActivity).loadFrag(
                    ScorePageFrag(),
                    ScorePageFrag::class.java.name,
                    true
                )
            } else if (scorePercentage >= Pref.retryPassPercentage && isLastItem) {
                // On a pass for the last item, CongratulationsFrag is loaded. Its video watch
                // points are read from the static field on Question_ListFragment.
                CongratulationsFrag.totalTopicPoints = totalTopicPoints
                CongratulationsFrag.totalVideoCorrectAnswerPoints = totalCorrectPoints
                CongratulationsFrag.totalVideoWatchPoints = Question_ListFragment.totalVideoWatchPoints
                CongratulationsFrag.topic_id = topic_id
                (mContext as DashboardActivity).loadFrag(
                    CongratulationsFrag(),
                    CongratulationsFrag::class.java.name
                )
            }
            else {
                // On a fail, RetryFrag receives the topic, content list and totals through its
                // static fields before it is loaded.
                RetryFrag.totalQuestions = totalQuestionSizeRightWrong
                RetryFrag.totalCorrectAnswers = totalCorrectAnswers
                RetryFrag.totalCorrectPoints = totalCorrectPoints
                RetryFrag.fromPageHome = fromPageHome
                RetryFrag.backgrndcolor = backgrndcolor
                RetryFrag.contentL = contentL
                RetryFrag.topic_id = topic_id
                RetryFrag.topic_name = topic_name
                RetryFrag.totalTopicPoints = totalTopicPoints
                (mContext as DashboardActivity).loadFrag(
                    RetryFrag(),
                    RetryFrag::class.java.name
                )
            }
        }
    }

    /**
     * Counts a correct answer toward the totals here, before the server replies. The answer is
     * then sent field by field, together with the session token.
     */
    private fun submitRetryAnswersToApi() {
        try {
            val content_wiseQa = CONTENT_WISE_QA_SAVE().apply {
                user_id = Pref.user_id!!
                question_answer_save_list = ArrayList(question_answer_save_data)
            }
            // Index 0 is the answer that highlightSelectedAnswer added just before calling this
            // method, so the list is not empty at this point.
            val answer = question_answer_save_data[0]
            if(answer.isCorrect)
            {
                totalCorrectPoints += answer.option_point
                totalCorrectAnswers += 1
            }
            // Uses the activity's disposable so the save can finish after this fragment's view is
            // gone.
            DashboardActivity.compositeDisposable.add(
                LMSRepoProvider.provideLMSRepository().saveContentWiseQARetry(
                    Pref.user_id!!, Pref.session_token!!,
                    answer.topic_id,
                    answer.topic_name,
                    answer.content_id,
                    answer.question_id,
                    answer.question,
                    answer.option_id,
                    answer.option_number,
                    answer.option_point,
                    answer.isCorrect
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { response ->
                            try {
                                // The result of the save is not acted on
                                if (response.status == NetworkConstant.SUCCESS) {
                                }
                            } catch (ex: Exception) {
                            }
                        },
                        {
                            // A failed save only shows a toast. The totals already include the
                            // answer.
                            Toast.makeText(
                                mContext,
                                mContext.getString(R.string.something_went_wrong),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    )
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            Toast.makeText(mContext, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Posts the whole saved-answer list in one CONTENT_WISE_QA_SAVE request. On SUCCESS it
     * computes the results and navigates; other statuses, and errors thrown in the handler, are
     * ignored.
     */
    private fun submitAnswersToApi() {
        try {
            val content_wiseQa = CONTENT_WISE_QA_SAVE().apply {
                user_id = Pref.user_id!!
                question_answer_save_list = ArrayList(question_answer_save_data)
            }
            DashboardActivity.compositeDisposable.add(
                LMSRepoProvider.provideLMSRepository().saveContentWiseQAApi(
                    content_wiseQa
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        { response ->
                            try {
                                if (response.status == NetworkConstant.SUCCESS) {
                                    calculateQuizResultsWithLoadScoreFrag()
                                }
                            } catch (ex: Exception) {
                            }
                        },
                        {
                            Toast.makeText(
                                mContext,
                                mContext.getString(R.string.something_went_wrong),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    )
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            Toast.makeText(mContext, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Recomputes the totals from question_answer_save_data alone, using local variables that
     * shadow the fields. Its denominator is the retry list size, not the full answer count. A pass
     * opens ScorePageFrag, and anything lower opens RetryFrag.
     */
    private fun calculateQuizResultsWithLoadScoreFrag() {
        val totalQuestions = questions.size
        val totalCorrectAnswers = question_answer_save_data.count { it.isCorrect }
        var totalCorrectPoints = 0

        question_answer_save_data.filter { it.isCorrect }.forEach {
            totalCorrectPoints += it.option_point
        }

        Log.d("QuizResults", "Total Questions: $totalQuestions")
        Log.d("QuizResults", "Total Correct Answers: $totalCorrectAnswers")
        Log.d("QuizResults", "Total Correct Answer Points: $totalCorrectPoints")

        ScorePageFrag.totalQuestions = totalQuestions
        ScorePageFrag.totalCorrectAnswers = totalCorrectAnswers
        ScorePageFrag.totalCorrectPoints = totalCorrectPoints
        ScorePageFrag.fromPageHome = fromPageHome
        ScorePageFrag.backgrndcolor = backgrndcolor

        val scorePercentage = calculateScorePercentage(totalCorrectAnswers, totalQuestions)
        println("Score Percentage: $scorePercentage%")

        if (scorePercentage >= Pref.retryPassPercentage) {
            (mContext as DashboardActivity).loadFrag(
                ScorePageFrag(),
                ScorePageFrag::class.java.name
            )
        } else {
            RetryFrag.totalQuestions = totalQuestions
            RetryFrag.totalCorrectAnswers = totalCorrectAnswers
            RetryFrag.totalCorrectPoints = totalCorrectPoints
            RetryFrag.fromPageHome = fromPageHome
            RetryFrag.backgrndcolor = backgrndcolor
            RetryFrag.contentL = contentL
            RetryFrag.topic_id = topic_id
            RetryFrag.topic_name = topic_name
            (mContext as DashboardActivity).loadFrag(
                RetryFrag(),
                RetryFrag::class.java.name
            )
        }
    }

    /**
     * Truncates toward zero. For example, 2 of 3 gives 66.67, which becomes 66. A total of 0
     * returns 0 instead of dividing by zero.
     */
    fun calculateScorePercentage(correctAnswers: Int, totalQuestions: Int): Int {
        return if (totalQuestions > 0) {
            ((correctAnswers.toDouble() / totalQuestions) * 100).toInt()
        } else {
            0
        }
    }

    /**
     * clear, unlike dispose, cancels the pending requests but leaves the container usable, so
     * requests can be added again if the view is recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is dropped only here, after the view itself was destroyed in onDestroyView.
        binding = null
    }

}
