/*
 * Builds and shows a dialog for a help-and-support article. It inflates the article layout and
 * sets the title from a string resource. It wires both the dismiss and close buttons to dismiss
 * the dialog, then lets setUpContent fill the body before showing it.
 */
package com.obsavia.loreal.PersoLips.dialogs

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import androidx.annotation.StringRes

import com.obsavia.loreal.PersoLips.databinding.DialogArticleBinding
import com.obsavia.loreal.PersoLips.extensions.setUpContent
import com.obsavia.loreal.PersoLips.models.HelpAndSupportArticle
import com.obsavia.loreal.PersoLips.utils.getString

class ArticleDisplayDialog {

    companion object{
        fun create(context: Context,content: HelpAndSupportArticle, @StringRes title: Int) {
            // The context is cast to Activity to get its layout inflater, so passing a
            // non-Activity context throws ClassCastException.
            val inflater = (context as Activity).layoutInflater
            val binding = DialogArticleBinding.inflate(inflater)
            val dialogBuilder = AlertDialog.Builder(context)
            dialogBuilder.setView(binding.root)
            val dialog: AlertDialog = dialogBuilder.create()
            binding.dialogTitle.text = getString(title)
            binding.dialogDismiss.setOnClickListener {
                dialog.dismiss()
            }
            binding.dialogClose.setOnClickListener() {
                dialog.dismiss()
            }
            context.setUpContent(title, content, binding.root, {}, {}, {})
            dialog.setContentView(binding.root)
            dialog.show()
        }
    }
}
