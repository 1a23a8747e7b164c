/*
 * Screen that inflates its view binding, shows it, and closes itself when the header's back button
 * is tapped. Callers start it with the intent from getIntent.
 */
package com.obsavia.loreal.PersoLips.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.obsavia.loreal.PersoLips.databinding.ActivityLegalNoticeBinding

class LegalNoticeActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before setupListeners reads it.
     */
    private lateinit var binding: ActivityLegalNoticeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLegalNoticeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupListeners()
    }

    private fun setupListeners() {
        binding.ctLegalNotice.setBackButtonClick {
            finish()
        }
    }

    companion object {
        /**
         * Explicit intent with no extras.
         */
        fun getIntent(context: Context) = Intent(context, LegalNoticeActivity::class.java)
    }
}
