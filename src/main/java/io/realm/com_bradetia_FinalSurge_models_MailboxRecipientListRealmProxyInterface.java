/*
 * Declares get and set accessors for three RealmList relations that group club, user and team
 * entries.
 */
package io.realm;

import com.bradetia.FinalSurge.models.MailboxRecipientClub;
import com.bradetia.FinalSurge.models.MailboxRecipientUser;
import com.bradetia.FinalSurge.models.MailboxTeam;

public interface com_bradetia_FinalSurge_models_MailboxRecipientListRealmProxyInterface {
    public RealmList<MailboxRecipientClub> realmGet$clubs();
    /**
     * coaches holds MailboxRecipientUser entries, the same type that MailboxMessage uses for its
     * from and to fields, so one kind of entry serves both roles.
     */
    public RealmList<MailboxRecipientUser> realmGet$coaches();
    public RealmList<MailboxTeam> realmGet$teams();
    public void realmSet$clubs(RealmList<MailboxRecipientClub> value);
    public void realmSet$coaches(RealmList<MailboxRecipientUser> value);
    public void realmSet$teams(RealmList<MailboxTeam> value);
}
