/*
 * Opens a screen that hosts a MailboxFragment and passes it an optional message key. The companion
 * builds an Intent that carries the key under "messageKey". onCreate reads that same extra and
 * copies it into the fragment's arguments, so the key name must match in both places.
 */
package com.bradetia.FinalSurge.UI.activities.Mailbox

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.fragments.More.MailboxFragment

class MailboxActivity : KotlinBaseActivity() {
    override fun getLayoutResource(): Int = R.layout.activity_mailbox

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragment = MailboxFragment()
        val messageKey = intent.getStringExtra("messageKey")
        // Without the extra, the fragment gets no arguments bundle at all, rather than an empty
        // one.
        if (messageKey != null) {
            val args = Bundle()
            args.putString("messageKey", messageKey)
            fragment.arguments = args
        }
        // The fragment is added only on a fresh create; after rotation the restored one is kept.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.fragmentContent, fragment)
                    .commitAllowingStateLoss()
        }
    }

    companion object {

        /**
         * Needs an Activity context, because any other Context makes the cast throw
         * ClassCastException.
         */
        fun launchMailboxScreen(context: Context, messageKey: String) {
            (context as Activity).startActivity(getLaunchMailboxScreenIntent(context, messageKey))
        }

        fun getLaunchMailboxScreenIntent(context: Context, messageKey: String): Intent {
            val intent = Intent(context, MailboxActivity::class.java)
            intent.putExtra("messageKey", messageKey)
            return intent
        }
    }

}
