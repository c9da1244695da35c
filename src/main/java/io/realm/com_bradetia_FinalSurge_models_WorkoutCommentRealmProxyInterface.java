/*
 * Declares get and set accessors for a workout comment's author details, text, key, user id and
 * creation time, each getter paired with a same-typed setter.
 */
package io.realm;

import java.util.Date;

public interface com_bradetia_FinalSurge_models_WorkoutCommentRealmProxyInterface {
    /**
     * The athlete flag is a boxed Boolean, so unlike a primitive field it can hold null.
     */
    Boolean realmGet$athlete();

    Date realmGet$created();

    String realmGet$firstName();

    String realmGet$key();

    String realmGet$lastName();

    String realmGet$profilePic();

    String realmGet$text();

    String realmGet$userId();

    void realmSet$athlete(Boolean value);

    void realmSet$created(Date value);

    void realmSet$firstName(String value);

    void realmSet$key(String value);

    void realmSet$lastName(String value);

    void realmSet$profilePic(String value);

    void realmSet$text(String value);

    void realmSet$userId(String value);
}
