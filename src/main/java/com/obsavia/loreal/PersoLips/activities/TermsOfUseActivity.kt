/*
 * Shows the terms-of-use screen, whose content depends on getSelectedRegion(). For CHINA it fills two
 * descriptions whose linked phrase opens the privacy or cookie policy inside the app. Every other
 * region hides all but the first description and shows a plain terms message instead. The back
 * button in ctTermsOfUse closes the screen. The intent from getIntent carries no extras, so the
 * region is read only from getSelectedRegion().
 */
package com.obsavia.loreal.PersoLips.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.BaseActivity
import com.obsavia.loreal.PersoLips.databinding.ActivityTermsOfUseBinding
import com.obsavia.loreal.PersoLips.extensions.changeSubStringToClickableAndBold
import com.obsavia.loreal.PersoLips.extensions.cookiePolicyUrl
import com.obsavia.loreal.PersoLips.extensions.openUrlInApp
import com.obsavia.loreal.PersoLips.extensions.getPrivacyPolicyLink
import com.obsavia.loreal.PersoLips.extensions.removeLinkTags
import com.obsavia.loreal.PersoLips.extensions.getValueBetweenLinkTags
import com.obsavia.loreal.PersoLips.models.Region
import com.obsavia.loreal.PersoLips.utils.getSelectedRegion

class TermsOfUseActivity : BaseActivity() {

    override val fragmentContainerId: Int? = null
    override var activitySupportsAutomaticConnection: Boolean = true
    override var stopScanningOnHandshakeCall = true

    private lateinit var binding: ActivityTermsOfUseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTermsOfUseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Only CHINA gets the full layout. Any other value, including null, takes the
        // setupUIGermany path.
        if (getSelectedRegion() == Region.CHINA) {
            setupUIChina()
        } else {
            setupUIGermany()
        }

        setupListeners()
    }

    private fun setupUIChina() {
        // Without LinkMovementMethod, the clickable spans set below would not react to taps.
        binding.tvDescription2.movementMethod = LinkMovementMethod.getInstance()
        binding.tvDescription4.movementMethod = LinkMovementMethod.getInstance()

        var description2 = getString(R.string.China_Terms_Of_Use_Content_2)
        var linkUrl: String = ""
        // When the string has a "<link>" tag, linkUrl takes getValueBetweenLinkTags and the tags are
        // removed. linkUrl is then passed to changeSubStringToClickableAndBold as the text to
        // style. Without a tag, linkUrl stays empty.
        if (description2.contains("<link>")) {
            linkUrl = description2.getValueBetweenLinkTags()
            description2 = description2.removeLinkTags()
        }
        binding.tvDescription2.text = description2.changeSubStringToClickableAndBold(
            this,
            linkUrl,
            callback = {
                openUrlInApp(Region.CHINA.getPrivacyPolicyLink()) {
                    openNoInternetDialog()
                }
            }
        )

        var description4 = getString(R.string.China_Terms_Of_Use_Content_4)
        // linkUrl is reused here. If description4 has no "<link>" tag, it still holds the value
        // taken from description2.
        if (description4.contains("<link>")) {
            linkUrl = description4.getValueBetweenLinkTags()
            description4 = description4.removeLinkTags()
        }
        binding.tvDescription4.text = description4.changeSubStringToClickableAndBold(
            this,
            linkUrl,
            callback = {
                openUrlInApp(Region.CHINA.cookiePolicyUrl) {
                    openNoInternetDialog()
                }
            }
        )

    }

    private fun setupUIGermany() {
        // Hides the title, the other descriptions and both bottom texts, leaving only
        // tvDescription1 with the generic terms message.
        binding.tvTitle.visibility = View.GONE
        binding.tvDescription2.visibility = View.GONE
        binding.tvDescription3.visibility = View.GONE
        binding.tvDescription4.visibility = View.GONE
        binding.tvDescription5.visibility = View.GONE
        binding.tvBottom1.visibility = View.GONE
        binding.tvBottom2.visibility = View.GONE
        val description1 = getString(R.string.Terms_And_Conditions_Message)
        binding.tvDescription1.text = description1
    }

    private fun setupListeners() {
        binding.ctTermsOfUse.setBackButtonClick {
            // finish() just closes this activity and returns to whatever screen launched it.
            finish()
        }
    }

    companion object {
        /**
         * An explicit intent with no extras or flags, so the caller decides how it is started.
         */
        fun getIntent(context: Context) = Intent(context, TermsOfUseActivity::class.java)
    }

}
