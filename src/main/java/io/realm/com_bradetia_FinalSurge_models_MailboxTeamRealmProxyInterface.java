/*
 * Declares accessor pairs for a team's key and name and for four RealmList relations: athletes,
 * clubs, coaches and groups. Athletes and coaches share the MailboxRecipientUser type, so the same
 * kind of entry can sit in either list. Groups nest MailboxTeamGroup objects, each carrying its
 * own athletes list.
 */
package io.realm;

import com.bradetia.FinalSurge.models.MailboxRecipientClub;
import com.bradetia.FinalSurge.models.MailboxRecipientUser;
import com.bradetia.FinalSurge.models.MailboxTeamGroup;

public interface com_bradetia_FinalSurge_models_MailboxTeamRealmProxyInterface {
    public RealmList<MailboxRecipientUser> realmGet$athletes();
    public RealmList<MailboxRecipientClub> realmGet$clubs();
    public RealmList<MailboxRecipientUser> realmGet$coaches();
    public RealmList<MailboxTeamGroup> realmGet$groups();
    public String realmGet$key();
    public String realmGet$name();
    public void realmSet$athletes(RealmList<MailboxRecipientUser> value);
    public void realmSet$clubs(RealmList<MailboxRecipientClub> value);
    public void realmSet$coaches(RealmList<MailboxRecipientUser> value);
    public void realmSet$groups(RealmList<MailboxTeamGroup> value);
    public void realmSet$key(String value);
    public void realmSet$name(String value);
}
