package com.caldevex.fragment

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsetsController
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.caldevex.NetworkConstant
import com.caldevex.R
import com.caldevex.activity.DashboardActivity
import com.caldevex.bottomsheet.CorrectAnswerBottomSheet
import com.caldevex.bottomsheet.WrongAnswerBottomSheet
import com.caldevex.data.CONTENT_WISE_QA_SAVE
import com.caldevex.data.ContentL
import com.caldevex.data.QuestionL
import com.caldevex.data.Question_Answer_Save_Data
import com.caldevex.databinding.FragmentQuestionListBinding
import com.caldevex.utils.Pref
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import androidx.fragment.app.Fragment
import unnamed.LMSRepoProvider

class Question_ListFragment : Fragment() {


    private var binding: FragmentQuestionListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; after that the !! throws.
     */
    private val questionViewF get() = binding!!

    private lateinit var mContext: Context
    private val disposables = CompositeDisposable()
    /**
     * Zero-based; shown to the user as currentQuestionIndex + 1.
     */
    private var currentQuestionIndex: Int = 0

    private val question_answer_save_data = mutableListOf<Question_Answer_Save_Data>()
    private val wrongAnswers = mutableListOf<Question_Answer_Save_Data>() // List for wrong answers

    private val totalQuestions: Int
        get() = questions.size

    /**
     * The caller fills these shared fields before showing the fragment. They outlive any one
     * instance and keep their values between quizzes until overwritten.
     */
    companion object {
        var isLastItem = false
        var totalTopicPoints = 0
        var totalVideoWatchPoints = 0
        var lastvideoplayTopicname = ""
        var contentL = listOf<ContentL>()
        var topic_id = ""
        var topic_name = ""
        var fromPageHome = ""
        var backgrndcolor = ""
    }

    /**
     * Re-read from the companion on every access, so contentL must hold at least one entry before
     * this fragment's view is created, or an IndexOutOfBoundsException is thrown. Replacing
     * contentL mid-quiz swaps the question list underneath the current index.
     */
    private val questions: List<QuestionL>
        get() = contentL[0].question_list ?: emptyList()


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }


    private var selectedOptionId: Int? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentQuestionListBinding.inflate(inflater, container, false)

        return questionViewF.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rebinding to the view inflated in onCreateView replaces the binding made there.
        binding = FragmentQuestionListBinding.bind(view)

        (context as DashboardActivity?)!!.setStatusBarColor()
        val toolbar = (context as DashboardActivity?)!!.dashView.dashToolbar.customToolbar
        toolbar.visibility = View.VISIBLE
        toolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.custom_toolbar_color))
        (context as DashboardActivity?)!!.dashView.dashToolbar.toolbarText.visibility =
            View.INVISIBLE  // Hide the toolbar title

        (context as DashboardActivity?)!!.dashView.dashToolbar.toolbarBackIcon.visibility =
            View.VISIBLE  // Show the back icon
        (context as DashboardActivity?)!!.dashView.dashToolbar.toolbarBackIcon.setImageResource(R.drawable.back)
        (context as DashboardActivity?)!!.dashView.dashToolbar.toolbarSearch.visibility =
            View.GONE  // Hide the search icon
        (context as DashboardActivity?)!!.dashView.dashToolbar.llRank.visibility =
            View.GONE  // Hide the rank
        (context as DashboardActivity?)!!.dashView.dashToolbar.toolbarBookmarkIcon.visibility =
            View.GONE  // Hide the bookmark icon
        (context as DashboardActivity?)!!.dashView.dashToolbar.frameBookmark.visibility =
            View.GONE  // Hide the bookmark frame
        (mContext as DashboardActivity).dashView.dashToolbar.profileImage.visibility = View.GONE

        // Check the current night mode setting
        val currentNightMode = this.resources.configuration.uiMode
        // Handle system bar appearance based on night mode
        val isNightMode = currentNightMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

        // From API 30 the status bar icon style goes through WindowInsetsController; older levels
        // use the decorView flags. Light-bar appearance (dark icons) applies only outside night
        // mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+ (API level 30 and above)
            val controller = requireActivity().window.insetsController
            if (isNightMode) {
                // A value of 0 under the APPEARANCE_LIGHT_STATUS_BARS mask clears that flag,
                // giving light icons on the dark theme.
                controller?.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
            } else {
                controller?.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
            }
        } else {
            // For API Levels below 30
            if (isNightMode) {
                (mContext as DashboardActivity).window.decorView.systemUiVisibility = 0
            } else {
                (mContext as DashboardActivity).window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }

        // Runs asynchronously, so initView builds the question screen without waiting for the
        // points request.
        getCurrentPoint()

        // Setup UI and listeners
        initView()
    }

    private  fun getCurrentPoint() {
        try {
            val repository = LMSRepoProvider.provideLMSRepository()
            // Disposed with this fragment's view, so the callback never runs after it.
            disposables.add(
                repository.getTopics(Pref.user_id!!)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        if (response.status == NetworkConstant.SUCCESS) {
                            // Point and rank are stored in Pref before the toolbar reads
                            // Pref.myPoint back for display.
                            Pref.myPoint = response.user_point
                            Pref.myRank = response.user_rank
                            println("tag_score_chk " + Pref.myPoint)
                            (mContext as DashboardActivity).dashView.dashToolbar.tvPoint.text =
                                "${Pref.myPoint}"
                        }
                    }) { throwable: Throwable? ->
                        Toast.makeText(
                            mContext,
                            getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
            )
        } catch (ex: Exception) {

            ex.printStackTrace()

            Toast.makeText(
                mContext,
                getString(R.string.something_went_wrong),
                Toast.LENGTH_SHORT
            ).show()

        }
    }


    private fun initView() {
        // Setting the status bar color
        val window: Window = requireActivity().window
        // Matches the status bar to the custom toolbar colour set above.
        window.statusBarColor = ContextCompat.getColor(mContext, R.color.custom_toolbar_color)

        // Setup the progress bars and other UI elements
        setupProgressBars(totalQuestions, currentQuestionIndex)
        setupListeners()
        updateQuestion()
    }


    // Method to setup progress bars
    private fun setupProgressBars(totalQuestions: Int, currentQuestionIndex: Int) {
        // Get the progress bar container from the binding
        val progressBarContainer = questionViewF.progressBarContainer

        // Remove all existing views from the container
        progressBarContainer.removeAllViews()

        // Loop through all the questions to create progress bars
        for (i in 0 until totalQuestions) {
            // Inflate the layout for each progress item
            val progressView =
                LayoutInflater.from(mContext).inflate(R.layout.progress_item, progressBarContainer, false)

            // Set the appropriate background based on whether it's the current question or not
            progressView.background = if (i == currentQuestionIndex) {
                // Current question view
                ContextCompat.getDrawable(mContext, R.drawable.blue_view_bar)
            } else {
                // Other question views
                ContextCompat.getDrawable(mContext, R.drawable.grey_view_bar)
            }

            // Set layout parameters for the progress view
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // Equal weights share the container's length evenly, e.g. 5 questions give each
                // segment a fifth.
                weight = 1f // This will give equal width to all progress views
            }
            progressView.layoutParams = layoutParams

            // Add the progress view to the container
            progressBarContainer.addView(progressView)
        }
    }

    private fun setupListeners() {
        // Remove any previous listeners to avoid issues on recreation
        questionViewF.radioGroup.setOnCheckedChangeListener(null)

        // Clear any previous selection and ensure no answer is pre-selected
        questionViewF.radioGroup.clearCheck()

        // Add listener to RadioGroup for selecting an answer
        questionViewF.radioGroup.setOnCheckedChangeListener { _, _ ->
            // Enable the next button when an answer is selected
            questionViewF.btnNext.isEnabled = true
        }

        // Set the next button click listener
        questionViewF.btnNext.setOnClickListener {
            // RadioGroup reports -1 when nothing is checked. The Next button stays enabled, so
            // this check is what blocks an empty answer.
            val selectedOptionId = questionViewF.radioGroup.checkedRadioButtonId
            if (selectedOptionId != -1) {
                // Call the method to handle the correct/wrong answer
                highlightSelectedAnswer(selectedOptionId)
            } else {
                // No option selected, show a message to the user
                Toast.makeText(mContext, "Please select an option", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun updateQuestion() {

        // currentQuestionIndex must lie in 0 until questions.size. An empty question_list throws
        // here on the first call from initView.
        val currentQuestion = questions[currentQuestionIndex]

        // Update question number and text
        questionViewF.tvQuestionNumber.text =
            "Question ${currentQuestionIndex + 1}/${questions.size}"
        questionViewF.tvQuestion.text = currentQuestion.question

        // Get the radio buttons
        val radioButtons =
            listOf(
                questionViewF.radioButton1,
                questionViewF.radioButton2,
                questionViewF.radioButton3,
                questionViewF.radioButton4
            )

        // Get the first option from option_list
        val currentOptions = currentQuestion.option_list.firstOrNull()

        // Ensure that currentOptions is not null
        if (currentOptions != null) {
            // Now extract the option values from currentOptions
            val options = listOf(
                currentOptions.option_no_1,
                currentOptions.option_no_2,
                currentOptions.option_no_3,
                currentOptions.option_no_4
            )

            // Set the options on the RadioButton
            options.forEachIndexed { index, option ->
                // Check if we are within the bounds of radioButtons
                if (index < radioButtons.size) {
                    // Only the first entry of option_list fills the four buttons. When option_list
                    // is empty, the buttons keep the previous question's texts.
                    radioButtons[index].text = option
                    radioButtons[index].visibility = View.VISIBLE // Make it visible or adjust as needed
                    radioButtons[index].setBackgroundResource(R.drawable.defult_question)  // Default answer view
                }
            }
        }

        // Reset selection
        questionViewF.radioGroup.clearCheck()
        questionViewF.btnNext.alpha = 1.0F // Optionally adjust transparency
        // Enabled before any choice is made; the click handler's -1 check handles the no-selection
        // case.
        questionViewF.btnNext.isEnabled = true

        // Change button text based on question number
        questionViewF.tvSubmit.text =
            if (currentQuestionIndex == questions.size - 1) "Confirm" else "Next"
    }


    private fun highlightSelectedAnswer(checkedId: Int) {
        val currentQuestion = questions[currentQuestionIndex]
        // With no option set, every option counts as wrong, scores 0 and has an empty description.
        val currentOptions = currentQuestion.option_list.firstOrNull()  // May be null

        // Get the radio buttons for the options
        val radioButtons = listOf(
            questionViewF.radioButton1,
            questionViewF.radioButton2,
            questionViewF.radioButton3,
            questionViewF.radioButton4
        )

        // List of isCorrect values for each option
        val isCorrectList = listOf(
            currentOptions?.isCorrect_1 ?: false,
            currentOptions?.isCorrect_2 ?: false,
            currentOptions?.isCorrect_3 ?: false,
            currentOptions?.isCorrect_4 ?: false
        )

        // List of points for each option (ensure proper references)
        val pointsList = listOf(
            currentOptions?.option_point_1 ?: "0",
            currentOptions?.option_point_2 ?: "0",
            currentOptions?.option_point_3 ?: "0",
            currentOptions?.option_point_4 ?: "0"
        )

        // List of option_ids for each option
        val optionIds = listOf(
            currentOptions?.option_id ?: "0",
            currentOptions?.option_id ?: "0",
            currentOptions?.option_id ?: "0",
            currentOptions?.option_id ?: "0"
        )

        // List of option_no_desc for each option
        val optionNoDescList = listOf(
            currentOptions?.option_no_1_desc ?: "",
            currentOptions?.option_no_2_desc ?: "",
            currentOptions?.option_no_3_desc ?: "",
            currentOptions?.option_no_4_desc ?: ""
        )

        // Set the correct answer based on selection
        radioButtons.forEachIndexed { index, radioButton ->
            if (radioButton.id == checkedId) {
                // The order of radioButton1..4 must match option 1..4 in every list here, since
                // the same index picks the flag, points, description and id.
                val isCorrect = isCorrectList[index]

                val correctAnswerDescription = optionNoDescList[index]

                // Set points to 0 if the selected answer is incorrect
                val optionPoint: String = if (isCorrect) {
                    // Only a correct choice keeps its points, so the saved option_point is 0 for
                    // every wrong answer.
                    pointsList[index]  // If correct, assign the corresponding option_point
                } else {
                    "0"  // If incorrect, assign 0 as the points value
                }

                // Set transparency and ensure the button is enabled
                questionViewF.btnNext.alpha = 1.0F
                questionViewF.btnNext.isEnabled = true

                // Set the background based on correctness
                radioButton.setBackgroundResource(
                    if (isCorrect) R.drawable.correct_answer else R.drawable.wrong_answer
                )

                // Create the object for the selected question and response
                val courseObj = Question_Answer_Save_Data(
                    topic_id.toInt(),
                    topic_name,
                    currentQuestion.content_id.toInt(),
                    currentQuestion.question_id.toInt(),
                    currentQuestion.question,
                    optionIds[index].toInt(),
                    radioButton.text.toString(),
                    optionPoint.toInt(),
                    isCorrect,
                    true
                )

                // Check if the question already exists in the question_answer_save_data list
                val existingQuestionIndex = question_answer_save_data.indexOfFirst {
                    it.question_id == currentQuestion.question_id.toInt()
                }

                if (existingQuestionIndex != -1) {
                    // If the question already exists, overwrite the object
                    question_answer_save_data[existingQuestionIndex] = courseObj
                } else {
                    // If the question does not exist, add it as a new entry
                    question_answer_save_data.add(courseObj)
                }

                // Track if the answer is incorrect and add it to the list
                if (!isCorrect) {
                    // Every wrong attempt is appended here, with no check against question_id.
                    wrongAnswers.add(courseObj)  // Add to wrong answers list
                }

                // Show bottom sheet based on correctness
                if (isCorrect) {
                    // Show correct answer BottomSheet with a button to move to the next question
                    val bottomSheet = CorrectAnswerBottomSheet(
                        "Correct!",
                        correctAnswerDescription,
                        {
                            // Advancing waits for the bottom sheet's action, so feedback is always
                            // shown before the next question appears.
                            moveToNextQuestion(radioButton)  // Pass reference to the selected radioButton
                        },
                        false
                    )
                    bottomSheet.show(parentFragmentManager, "CorrectAnswerBottomSheet")
                    // Temporary colour for the chosen option while the sheet is open;
                    // moveToNextQuestion resets it.
                    radioButton.setTextColor(resources.getColor(R.color.color_black_night))

                } else {
                    // Show incorrect answer BottomSheet with a button to move to the next question
                    val bottomSheet = WrongAnswerBottomSheet(
                        "Wrong!",
                        {
                            moveToNextQuestion(radioButton)  // Pass reference to the selected radioButton
                        },
                        false
                    )
                    bottomSheet.show(parentFragmentManager, "WrongAnswerBottomSheet")
                    radioButton.setTextColor(resources.getColor(R.color.color_black_night))
                }

            } else {
                // Set the background for unselected options
                radioButton.setBackgroundResource(R.drawable.defult_question)
            }
        }
    }


    // Move to the next question, or submit the answers after the last one
    private fun moveToNextQuestion(radioButton: RadioButton) {
        // Undoes the text colour set while the feedback sheet was showing.
        radioButton.setTextColor(resources.getColor(R.color.color_black))
        // The index never passes questions.size - 1. Tapping through on the last question submits
        // instead of advancing.
        if (currentQuestionIndex < questions.size - 1) {
            currentQuestionIndex++
            updateQuestion()
            // Rebuilt after the index moves so the blue segment follows the current question.
            setupProgressBars(totalQuestions, currentQuestionIndex)
        } else {
            submitAnswersToApi()
        }
    }

    private fun submitAnswersToApi() {
        try {
            // Prepare the object to send to the API
            val content_wise_QA_save = CONTENT_WISE_QA_SAVE()
            content_wise_QA_save.user_id = Pref.user_id!!
            // Snapshot of the answers at submission time, so later edits to
            // question_answer_save_data do not change the request.
            content_wise_QA_save.question_answer_save_list = ArrayList(question_answer_save_data)

            val repository = LMSRepoProvider.provideLMSRepository()
            DashboardActivity.compositeDisposable.add(
                repository.saveContentWiseQAApi(content_wise_QA_save)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        try {
                            if (response.status == NetworkConstant.SUCCESS) {
                                // Results are only calculated and shown when the save returns
                                // SUCCESS. Any other status leaves the screen as it is.
                                calculateQuizResultsWithLoadScoreFrag()
                            }

                        } catch (ex: Exception) {

                        }
                    }, { throwable: Throwable? ->
                        Toast.makeText(
                            mContext,
                            mContext.getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT
                        ).show()
                    })
            )
        } catch (ex: Exception) {

            ex.printStackTrace()

            Toast.makeText(
                mContext,
                getString(R.string.something_went_wrong),
                Toast.LENGTH_SHORT
            ).show()

        }
    }


    private fun calculateQuizResultsWithLoadScoreFrag() {
        // Total Questions
        val totalQuestions = questions.size

        // Total Correct Answers
        val totalCorrectAnswers = question_answer_save_data.count { it.isCorrect }

        // Total Correct Answer Points
        var totalCorrectPoints = 0
        // Sums points of correct entries only, e.g. three correct answers worth 10, 5 and 5 give
        // 20.
        question_answer_save_data.filter { it.isCorrect }.forEach {
            totalCorrectPoints += it.option_point
        }

        // Log the results
        Log.d("QuizResults", "Total Questions: $totalQuestions")
        Log.d("QuizResults", "Total Correct Answers: $totalCorrectAnswers")
        Log.d("QuizResults", "Total Correct Answer Points: $totalCorrectPoints")

        // Pass the results to the score page
        ScorePageFrag.totalQuestions = totalQuestions
        ScorePageFrag.totalCorrectAnswers = totalCorrectAnswers
        ScorePageFrag.totalCorrectPoints = totalCorrectPoints
        ScorePageFrag.isLastItem = isLastItem
        ScorePageFrag.fromPageHome = fromPageHome
        ScorePageFrag.backgrndcolor = backgrndcolor
        ScorePageFrag.totalTopicPoints = totalTopicPoints


        // Calculate percentage
        val percentage = if (totalQuestions > 0) {
            (totalCorrectAnswers.toDouble() / totalQuestions) * 100
        } else {
            0.0 // Avoid division by zero
        }

        // Truncates rather than rounds, e.g. 7 of 9 correct is 77.77, which gives 77.
        val percentageInt = percentage.toInt() // Truncate to an integer
        println("Score Percentage: $percentageInt%")


        // Pass is inclusive of Pref.retryPassPercentage. A pass goes to the score page, or to the
        // congratulations page when isLastItem is set. Anything below goes to the retry page.
        if(percentageInt >= Pref.retryPassPercentage && !isLastItem){
            // Navigate to ScorePageFrag
            (mContext as DashboardActivity).loadFrag(
                ScorePageFrag(),
                ScorePageFrag::class.java.name
            )

        } else if(percentageInt >= Pref.retryPassPercentage && isLastItem){
            val frag =
                CongratulationsFrag()
            // The congratulations page receives this quiz's correct-answer points alongside the
            // topic and video-watch totals.
            CongratulationsFrag.totalTopicPoints = totalTopicPoints
            CongratulationsFrag.totalVideoCorrectAnswerPoints = totalCorrectPoints
            CongratulationsFrag.totalVideoWatchPoints = totalVideoWatchPoints
            CongratulationsFrag.topic_id = topic_id


            (mContext as DashboardActivity).loadFrag(
                frag,
                CongratulationsFrag::class.java.name
            )

        }else{

            // RetryFrag gets the same quiz data and totals that this fragment used.
            RetryFrag.totalQuestions = totalQuestions
            RetryFrag.totalCorrectAnswers = totalCorrectAnswers
            RetryFrag.totalCorrectPoints = totalCorrectPoints
            RetryFrag.isLastItem = isLastItem
            RetryFrag.fromPageHome = fromPageHome
            RetryFrag.backgrndcolor = backgrndcolor
            RetryFrag.contentL = contentL
            RetryFrag.topic_id = topic_id
            RetryFrag.topic_name = topic_name
            RetryFrag.totalTopicPoints = totalTopicPoints

            // Navigate to RetryFrag
            (mContext as DashboardActivity).loadFrag(
                RetryFrag(),
                RetryFrag::class.java.name
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        // Releasing the binding drops references to the destroyed view hierarchy. Any later access
        // through questionViewF throws.
        binding = null;  // Avoid memory leaks
    }

}
