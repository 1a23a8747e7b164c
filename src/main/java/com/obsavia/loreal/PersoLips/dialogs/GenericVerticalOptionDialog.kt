/*
 * Shows a title, a message and a vertical list of option buttons, and its companion offers
 * ready-made factories for battery, cartridge, connection, travel-mode, screen-mode, location,
 * sanitize and error alerts. Each factory resolves its labels through getString and pairs each
 * label with a callback from the caller, so the dialog never decides what a button does, except
 * the error alert's OK, which dismisses it. Options reach
 * GenericVerticalOptionAdapter in list order, which sets the order of the buttons. The adapter
 * also gets a lambda that hides the info block and shows a loader in its place.
 */
package com.obsavia.loreal.PersoLips.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.BaseDialog
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.show
import com.obsavia.loreal.PersoLips.utils.getString
import java.util.Locale

/**
 * Title, message and options come in through the constructor and are read only in onViewCreated,
 * so they are fixed before the view exists.
 */
class GenericVerticalOptionDialog(
  private val title: String,
  private val message: String,
  private val options: List<VerticalOption>
) : BaseDialog() {

  constructor() : this("", "", emptyList())

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.dialog_generic_vertical_option, container, false)
  }

  /**
   * Runs after onCreateView, so the ids looked up here belong to the
   * dialog_generic_vertical_option layout inflated there.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    view.findViewById<TextView>(R.id.tv_title).text = title
    view.findViewById<TextView>(R.id.tv_message).text = message
    // The adapter receives the options list unchanged plus a lambda that swaps the content for the
    // loader; when that lambda runs is decided inside the adapter.
    view.findViewById<RecyclerView>(R.id.rv_vertical_options).adapter =
      GenericVerticalOptionAdapter(options) {
        showLoader()
      }
  }

  /**
   * Hides the info container and shows the loader frame. requireView throws IllegalStateException
   * when there is no view, so this may only run between onCreateView and the view's destruction.
   */
  fun showLoader() {
    requireView().findViewById<LinearLayout>(R.id.cl_dialog_info).hide(true)
    requireView().findViewById<FrameLayout>(R.id.fl_loader).show()
  }

  /**
   * Always answers false; what BaseDialog does with that answer decides how a back press is
   * handled.
   */
  override fun onBackPressed(): Boolean = false

  companion object {
    /**
     * Single OK button bound to closeDialog, under a fixed title with a message from the caller.
     */
    fun getPersoBatteryLowDialog(
      message: String,
      closeDialog: () -> Unit
    ): GenericVerticalOptionDialog {
      return GenericVerticalOptionDialog(
        title = getString(R.string.Alert_BatteryLow_title),
        message = message,
        options = listOf(
          VerticalOption(
            text = getString(R.string.OK_text),
            callback = closeDialog
          )
        )
      )
    }

    /**
     * Two buttons in fixed order: open cartridge manager first, close second.
     */
    fun getCartridgeFillLowDialog(
      fillLowMessage: String,
      openCartridgeManager: () -> Unit,
      closeDialog: () -> Unit
    ): GenericVerticalOptionDialog {
      return GenericVerticalOptionDialog(
        title = getString(R.string.Alert_Cartridge_LowFill_title),
        message = fillLowMessage,
        options = listOf(
          VerticalOption(
            text = getString(R.string.Alert_Open_Cartridge_Manager_Button_title),
            callback = openCartridgeManager
          ),
          VerticalOption(
            text = getString(R.string.Close_text),
            callback = closeDialog
          )
        )
      )
    }

    /**
     * When isCartridgeManagerCTARequired is true (the default), the cartridge manager button comes
     * first. Close is always added last, so true gives [Open cartridge manager, Close] and false
     * gives [Close].
     */
    fun getCartridgeExpiredDialog(
      message: String,
      openCartridgeManager: () -> Unit,
      closeDialog: () -> Unit,
      isCartridgeManagerCTARequired: Boolean = true
    ): GenericVerticalOptionDialog {
      val options = mutableListOf<VerticalOption>()
      if (isCartridgeManagerCTARequired)
        options.add(
          VerticalOption(
            text = getString(R.string.Alert_Open_Cartridge_Manager_Button_title),
            callback = openCartridgeManager
          )
        )
      options.add(
        VerticalOption(
          text = getString(R.string.Close_text),
          callback = closeDialog
        )
      )
      return GenericVerticalOptionDialog(
        title = getString(R.string.Alert_Cartridge_Expired_title),
        message = message,
        options = options
      )
    }

    /**
     * Title and message both come from resources, so the caller supplies only the two button
     * actions.
     */
    fun getPersoNotConnectedDialog(openDeviceManager: () -> Unit, closeDialog: () -> Unit): GenericVerticalOptionDialog {
      return GenericVerticalOptionDialog(
        title = getString(R.string.Error_Device_notConnectedTitle),
        message = getString(R.string.Error_Device_notConnectedMessage),
        options = listOf(
          VerticalOption(
            text = getString(R.string.Alert_Open_Device_Manager_Button_title),
            callback = openDeviceManager
          ),
          VerticalOption(
            text = getString(R.string.Close_text),
            callback = closeDialog
          )
        )
      )
    }

    fun getCartridgeMissingDialog(
      message: String,
      closeDialog: () -> Unit
    ): GenericVerticalOptionDialog {
      return GenericVerticalOptionDialog(
        title = getString(R.string.Alert_Cartridge_Missing_title),
        message = message,
        options = listOf(
          VerticalOption(
            text = getString(R.string.OK_text),
            callback = closeDialog
          )
        )
      )
    }

    fun getTravelModeOnDialog(
      disableTravelMode: () -> Unit,
      closeDialog: () -> Unit
    ): GenericVerticalOptionDialog {
      return GenericVerticalOptionDialog(
        title = getString(R.string.Alert_TravelModeOn_title),
        message = getString(R.string.Alert_TravelModeOn_message),
        options = listOf(
          VerticalOption(
            text = getString(R.string.Disable_text),
            callback = disableTravelMode
          ),
          VerticalOption(
            text = getString(R.string.Cancel_text).toLowerCase().capitalize(),
            callback = closeDialog
          )
        )
      )
    }

    fun getNaturalModeDialog(
      openSettings: () -> Unit,
      closeDialog: () -> Unit
    ): GenericVerticalOptionDialog {
      // The title and both button labels are uppercased with the default locale, while the message
      // keeps its resource casing.
      return GenericVerticalOptionDialog(
        title = getString(R.string.Alert_Natural_Screen_Mode_title).toUpperCase(),
        message = getString(R.string.Alert_Natural_Screen_Mode_message),
        options = listOf(
          VerticalOption(
            text = getString(R.string.Alert_Natural_Screen_Mode_cta).toUpperCase(),
            callback = openSettings
          ),
          VerticalOption(
            text = getString(R.string.Dismiss_text).toUpperCase(),
            callback = closeDialog
          )
        )
      )
    }

    fun getIssueWithConnectionDialog(
      isMoreThanTwoPairingIssues: Boolean,
      openTroubleshooting: () -> Unit,
      openPairingFlow: () -> Unit,
      closeDialog: () -> Unit
    ): GenericVerticalOptionDialog {
      val options = mutableListOf<VerticalOption>()
      // When the flag is false, the list holds a single Done button bound to closeDialog, and the
      // other two callbacks are never attached. When it is true, the list holds pairing flow then
      // troubleshooting, and closeDialog is never attached.
      if (!isMoreThanTwoPairingIssues) {
        options.add(
          VerticalOption(
            text = getString(R.string.Done_text),
            callback = closeDialog
          )
        )
      } else {
        options.add(
          VerticalOption(
            text = getString(R.string.Open_Pairing_Flow_text),
            callback = openPairingFlow
          )
        )
        options.add(
          VerticalOption(
            text = getString(R.string.Alert_Troubleshoot_text).toLowerCase(Locale.ROOT)
              .capitalize(Locale.ROOT),
            callback = openTroubleshooting
          )
        )
      }
      return GenericVerticalOptionDialog(
        title = getString(R.string.Error_Connection_text),
        message = getString(R.string.Alert_Restart_Device_Pairing_message),
        options = options
      )
    }

    /**
     * The text passed as fillLowMessage is shown as the message under the generic error title.
     */
    fun getCartridgeCannotDispenseDialog(
      fillLowMessage: String,
      contactCustomerCare: () -> Unit,
      closeDialog: () -> Unit
    ): GenericVerticalOptionDialog {
      return GenericVerticalOptionDialog(
        title = getString(R.string.Error_text),
        message = fillLowMessage,
        options = listOf(
          VerticalOption(
            text = getString(R.string.Contact_Customer_Care_text),
            callback = contactCustomerCare
          ),
          VerticalOption(
            text = getString(R.string.Dismiss_text),
            callback = closeDialog
          )
        )
      )
    }

    fun getEnableLocationDialog(
      enableLocation: () -> Unit,
      closeDialog: () -> Unit
    ): GenericVerticalOptionDialog {
      return GenericVerticalOptionDialog(
        title = getString(R.string.Enable_Location_Text),
        message = getString(R.string.Enable_Location_Message_Text),
        options = listOf(
          VerticalOption(
            text = getString(R.string.Enable_Text),
            callback = enableLocation
          ),
          VerticalOption(
            text = getString(R.string.Dismiss_text),
            callback = closeDialog
          )
        )
      )
    }

    /**
     * Fully caller-driven variant. Only the positive option sets isCTABold to true; the negative
     * one keeps VerticalOption's default.
     */
    fun getDeviceOptionDialog(
      title: String,
      message: String,
      positiveCTA: String,
      negativeCTA: String,
      positiveCTAClick: () -> Unit,
      negativeCTAClick: () -> Unit
    ): GenericVerticalOptionDialog {
      // The positive option is listed first, so it appears above the negative one.
      return GenericVerticalOptionDialog(
        title = title,
        message = message,
        options = listOf(
          VerticalOption(
            text = positiveCTA,
            isCTABold = true,
            callback = positiveCTAClick
          ),
          VerticalOption(
            text = negativeCTA,
            callback = negativeCTAClick
          )
        )
      )
    }

    fun getSanitizeNowDialog(sanitizeNow: () -> Unit): GenericVerticalOptionDialog {
      return GenericVerticalOptionDialog(
        title = getString(R.string.Alert_Sanitize_Now_title),
        message = getString(R.string.Alert_Sanitize_Now_message),
        options = listOf(
          VerticalOption(
            text = getString(R.string.Sanitize_Now_text),
            callback = sanitizeNow
          )
        )
      )
    }

    /**
     * Takes no callback: its single OK button dismisses the dialog itself.
     */
    fun getGenericVerticalDialogWithError(): GenericVerticalOptionDialog {
      lateinit var dialog: GenericVerticalOptionDialog
      dialog = GenericVerticalOptionDialog(
        title = getString(R.string.Error_text),
        message = getString(R.string.Error_SomethingWrong_text),
        options = listOf(
          VerticalOption(
            text = getString(R.string.OK_text),
            callback = { dialog.dismiss() }
          )
        )
      )
      return dialog
    }
  }

}
