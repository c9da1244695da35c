/*
 * Holds fixed web addresses for zone pages, release news, connected apps, privacy pages and help,
 * plus the ironmanStopUrls path list.
 */
package com.bradetia.FinalSurge.util

object Links {
    /**
     * This entry is a path suffix, not a full address; callers do the matching against it.
     */
    val ironmanStopUrls = listOf ("/subscription-success")

    const val WorkoutZones = "https://log.training.example/app/zones"
    const val WorkoutZonesPace = "https://log.training.example/app/zones-pace"
    const val WorkoutZonesPower = "https://log.training.example/app/zones-power"
    const val MoreWhatsNew = "https://training.example/updates?android"
    const val ReleaseNews = "https://training.example/release?android"
    const val AllConnectedApps = "https://www.training.example/ConnectedApps?app=android"
    const val FinalSurgePrivacyPolicy = "https://log.training.example/app/privacyterms#privacy"
    const val FinalSurgePrivacyTerms = "https://log.training.example/app/privacyterms"
    const val HelpArticlesPage = "https://support.training.example/"
}
