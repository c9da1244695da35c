/*
 * Declares the accessor contract through which a Realm-stored user record is read and written: one
 * realmGet$ method and one realmSet$ method per stored property, with each setter taking exactly
 * the type its getter returns. Any class implementing this interface must supply every pair.
 * Adding, renaming or retyping a property therefore means changing its pair here and in each
 * implementer together.
 */
package io.realm;

import com.bradetia.FinalSurge.models.Coach;
import com.bradetia.FinalSurge.models.ConnectedService;
import com.bradetia.FinalSurge.models.SocialWall;

import java.util.Date;

/**
 * Profile, preference, notification, subscription and club settings are single scalar values,
 * while three properties hold lists of linked objects.
 */
public interface com_bradetia_FinalSurge_models_UserRealmProxyInterface {
    public String realmGet$firstName();
    public void realmSet$firstName(String value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$emailUpcoming();
    public void realmSet$emailUpcoming(String value);
    public String realmGet$primaryLanguage();
    public void realmSet$primaryLanguage(String value);
    public String realmGet$primaryLanguageAbbreviation();
    public void realmSet$primaryLanguageAbbreviation(String value);
    public String realmGet$primaryLanguageDisplay();
    public void realmSet$primaryLanguageDisplay(String value);
    /**
     * The language-modified stamp is a java.util.Date, as is clubExpires. By contrast,
     * subscriptionEndDate and workoutUpcomingTime are held as Strings whose format this interface
     * does not fix.
     */
    public Date realmGet$primaryLanguageModified();
    public void realmSet$primaryLanguageModified(Date value);
    public String realmGet$units();
    public void realmSet$units(String value);
    public String realmGet$dateDisplay();
    public void realmSet$dateDisplay(String value);
    public String realmGet$timeDisplay();
    public void realmSet$timeDisplay(String value);
    public String realmGet$startOfWeek();
    public void realmSet$startOfWeek(String value);
    public String realmGet$userKey();
    public void realmSet$userKey(String value);
    public String realmGet$primarySport();
    public void realmSet$primarySport(String value);
    public String realmGet$profileImage();
    public void realmSet$profileImage(String value);
    public String realmGet$textUpcoming();
    public void realmSet$textUpcoming(String value);
    public String realmGet$textUpcomingCarrier();
    public void realmSet$textUpcomingCarrier(String value);
    public String realmGet$textUpcomingNumber();
    public void realmSet$textUpcomingNumber(String value);
    public String realmGet$workoutUpcomingTime();
    public void realmSet$workoutUpcomingTime(String value);
    /**
     * A boxed Boolean lets this flag, like the other Boolean flags here, be set to and read back
     * as null. Callers that unbox the result must check for null first.
     */
    public Boolean realmGet$coach();
    public void realmSet$coach(Boolean value);
    public Boolean realmGet$subscriptionUnlimited();
    public void realmSet$subscriptionUnlimited(Boolean value);
    public String realmGet$subscriptionEndDate();
    public void realmSet$subscriptionEndDate(String value);
    public String realmGet$clubUrl();
    public void realmSet$clubUrl(String value);
    public String realmGet$clubName();
    public void realmSet$clubName(String value);
    public Date realmGet$clubExpires();
    public void realmSet$clubExpires(Date value);
    /**
     * clubMember alone uses a primitive boolean, so its getter can never return null and its
     * setter cannot accept null.
     */
    public boolean realmGet$clubMember();
    public void realmSet$clubMember(boolean value);
    public String realmGet$timeZone();
    public void realmSet$timeZone(String value);
    public String realmGet$timeZoneDisplay();
    public void realmSet$timeZoneDisplay(String value);
    public Boolean realmGet$hideCoaching();
    public void realmSet$hideCoaching(Boolean value);
    public Boolean realmGet$showNotifications();
    public void realmSet$showNotifications(Boolean value);
    public Boolean realmGet$sendEmails();
    public void realmSet$sendEmails(Boolean value);
    public Boolean realmGet$googleAnalytics();
    public void realmSet$googleAnalytics(Boolean value);
    /**
     * connectedServices, socialWalls and coaches link to other model objects rather than storing
     * plain values. Their getters return a RealmList of ConnectedService, SocialWall or Coach, and
     * their setters replace the whole list at once.
     */
    public RealmList<ConnectedService> realmGet$connectedServices();
    public void realmSet$connectedServices(RealmList<ConnectedService> value);
    public RealmList<SocialWall> realmGet$socialWalls();
    public void realmSet$socialWalls(RealmList<SocialWall> value);
    public String realmGet$token();
    public void realmSet$token(String value);
    public RealmList<Coach> realmGet$coaches();
    public void realmSet$coaches(RealmList<Coach> value);
}
