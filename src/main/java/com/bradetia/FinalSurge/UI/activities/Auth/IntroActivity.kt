/*
 * Shows an intro pager with dot indicators and two buttons that open the auth screen in either
 * login or sign-up mode. onCreate connects a SectionsPagerAdapter to the ViewPager, links the
 * TabLayout dots to it, hides the first dot and spaces out the rest. It also chooses the button
 * font by API level and sets localized labels. Both buttons lead to startAuthScreen, and the two
 * paths differ only in the "fragment" extra.
 */
package com.bradetia.FinalSurge.UI.activities.Auth

import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.adapters.SectionsPagerAdapter
import com.bradetia.FinalSurge.extensions.localized

class IntroActivity : KotlinBaseActivity() {

    override fun getLayoutResource() : Int
    {
        return R.layout.activity_intro
    }

    private lateinit var mSectionsPagerAdapter: SectionsPagerAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mSectionsPagerAdapter = SectionsPagerAdapter(supportFragmentManager)

        // Keeps up to five pages on each side of the current one alive, so swiping between them
        // does not recreate their fragments.
        findViewById<ViewPager>(R.id.mViewPager)?.setOffscreenPageLimit(5)
        findViewById<ViewPager>(R.id.mViewPager)?.adapter = mSectionsPagerAdapter
        // setupWithViewPager creates one tab per adapter page, so the tabCount used below equals
        // the number of pages.
        findViewById<TabLayout>(R.id.tabDots)?.setupWithViewPager(findViewById(R.id.mViewPager))

        // Hide the first page indicator dot
        (findViewById<TabLayout>(R.id.tabDots).getChildAt(0) as? ViewGroup)?.getChildAt(0)?.visibility = View.GONE

        // The tab views are children of the TabLayout's first child. Each one gets a 20-pixel
        // right margin; with no tabs the loop does not run.
        for (i in 0 .. findViewById<TabLayout>(R.id.tabDots).tabCount - 1) {
            val tab = (findViewById<TabLayout>(R.id.tabDots).getChildAt(0) as ViewGroup).getChildAt(i)
            val p = tab.layoutParams as ViewGroup.MarginLayoutParams
            p.setMargins(0, 0, 20, 0)
            tab.requestLayout()
        }
        // API 21 and later use the medium sans-serif family, and older versions fall back to bold
        // on the default typeface.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            findViewById<TextView>(R.id.login_text)?.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
            findViewById<TextView>(R.id.rl_text)?.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        } else {
            findViewById<TextView>(R.id.login_text).setTypeface(null, Typeface.BOLD);
            findViewById<TextView>(R.id.rl_text)?.setTypeface(null, Typeface.BOLD);
        }

        findViewById<TextView>(R.id.login_text).text = "action_login".localized()
        findViewById<TextView>(R.id.login_text).setOnClickListener(object : View.OnClickListener { override fun onClick(v: View) {
            startAuthScreen(true)
        }
        })

        findViewById<TextView>(R.id.rl_text).text = "action_sign_up".localized()
        // The sign-up click is set on the enclosing RelativeLayout rather than on the rl_text
        // label, so the whole area responds.
        findViewById<RelativeLayout>(R.id.signup_text).setOnClickListener(object : View.OnClickListener { override fun onClick(v: View) {
            startAuthScreen(false)
        }
        })
    }

    private fun startAuthScreen(startLogin: Boolean) {
        val intent = Intent(this@IntroActivity, AuthActivity::class.java)
        // The mode goes in the "fragment" extra as "login" or "signup". This screen is not
        // finished, so going back returns to the intro.
        intent.putExtra("fragment", if (startLogin) "login" else "signup")
        startActivity(intent)
    }
}
