/*
 * Routes a notification tap: it reads an optional survey id, starts the matching screen and
 * finishes at once. Signed-in users go to the survey, or to HomeActivity when there is no survey
 * id. Everyone else goes to sign-up, which receives the survey id, possibly null.
 */
package com.obsavia.loreal.PersoLips.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.obsavia.loreal.PersoLips.utils.isSignInDone

class NotificationTransparentActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val surveyId = intent?.extras?.getString(EXTRA_SURVEY_ID)
        startActivity(
            if (isSignInDone()) {
                surveyId?.let {
                    CustomMessageCenterActivity.newSurveyIntent(this, it)
                } ?: HomeActivity.getNotificationIntent(this, false)
            } else {
                SignUpActivity.getIntentAndClearBackStack(this, surveyId)
            }
        )
        // Finishing right after starting the next screen keeps this activity off the back stack.
        finish()
    }

    companion object {
        private const val EXTRA_SURVEY_ID = "extra_survey_id"

        fun getIntent(context: Context, surveyId: String?) =
            Intent(context, NotificationTransparentActivity::class.java).apply {
                putExtra(EXTRA_SURVEY_ID, surveyId)
            }
    }
}
