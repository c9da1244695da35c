/*
 * Binds the DailyVital model to a Realm table of 27 nullable columns holding string, integer and
 * float values. A nested column-info class maps each property name to its column index in the
 * opened schema. Every accessor pair reads or writes the bound row through those indexes, after
 * realm$injectObjectContext has copied the thread's object context into the proxy's state. Static
 * helpers move data the other way: insert and insertOrUpdate write unmanaged objects straight into
 * new rows, and copy builds a row and wraps it in a fresh proxy. createDetachedCopy reads a row
 * back into a plain object, and two JSON readers fill objects from a stream or a JSONObject.
 * equals and hashCode identify a proxy by Realm file path, table name and row index, not by field
 * values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.bradetia.FinalSurge.models.DailyVital;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row-backed DailyVital whose field values live in a Realm table rather than in Java fields. It
 * extends the model so it can be handed out wherever a DailyVital is expected. It implements the
 * proxy interface whose realmGet$ and realmSet$ methods the static helpers below also call,
 * through a cast, on plain unmanaged DailyVital objects. That is how one code path reads both
 * kinds of object.
 */
@SuppressWarnings("all")
public class com_bradetia_FinalSurge_models_DailyVitalRealmProxy extends DailyVital
    implements
        RealmObjectProxy,
         com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface
{

    /**
     * Holds, for one opened schema, the column index of every DailyVital property. Accessors and
     * the static insert and copy helpers look indexes up here instead of by name. A different
     * column order in the file therefore needs only a new instance of this class, not different
     * accessor code.
     */
    static final class DailyVitalColumnInfo extends ColumnInfo
    {
        /**
         * Each of these 27 fields holds the index of the column whose property name matches the
         * field's stem, for example stepsIndex for "steps". The schema constructor fills them, and
         * copy(ColumnInfo, ColumnInfo) copies them one by one. A new property therefore needs an
         * entry in both places as well as in createExpectedObjectSchemaInfo.
         */
        long dateStringIndex;
        long stepsIndex;
        long stressIndex;
        long notesIndex;
        long bpSystolicIndex;
        long bpDiastolicIndex;
        long hrRestingIndex;
        long hrVariabilityIndex;
        long weightBMIIndex;
        long weightIndex;
        long weightTypeIndex;
        long weightWaterPercentIndex;
        long weightBodyfatPercentIndex;
        long weightMuscleMassIndex;
        long weightMuscleMassTypeIndex;
        long weightBoneMassIndex;
        long weightBoneMassTypeIndex;
        long sleepHoursTotalIndex;
        long sleepHoursDeepIndex;
        long sleepHoursAwakeIndex;
        long sleepTimesAwakenedIndex;
        long sleepAmountIndex;
        long sleepQualityIndex;
        long nutritionTotalCaloriesIndex;
        long nutritionTotalCarbsIndex;
        long nutritionTotalFatsIndex;
        long nutritionTotalProteinsIndex;
        /**
         * Highest column index the schema reports for this class. copy passes it to
         * OsObjectBuilder when it assembles a new row, and it travels with the other indexes
         * whenever this object is copied.
         */
        long maxColumnIndexValue;

        /**
         * Reads the live schema for the "DailyVital" class and records the column each property
         * ended up in. Lookup is by name, so the assignment order below does not have to match the
         * declaration order in createExpectedObjectSchemaInfo.
         */
        DailyVitalColumnInfo(OsSchemaInfo schemaInfo) {
            // 27 is the number of properties registered below and is given to the base class as
            // its expected column count; adding a property means raising it.
            super(27);
            // The class name must be the same string as in createExpectedObjectSchemaInfo and
            // getSimpleClassName for this lookup to reach the DailyVital schema.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DailyVital");
            // The Java field name and the stored column name are identical for every property
            // here, so each call passes the name twice. addColumnDetails returns the column index,
            // which the matching field keeps.
            this.dateStringIndex = addColumnDetails("dateString", "dateString", objectSchemaInfo);
            this.stepsIndex = addColumnDetails("steps", "steps", objectSchemaInfo);
            this.stressIndex = addColumnDetails("stress", "stress", objectSchemaInfo);
            this.notesIndex = addColumnDetails("notes", "notes", objectSchemaInfo);
            this.bpSystolicIndex = addColumnDetails("bpSystolic", "bpSystolic", objectSchemaInfo);
            this.bpDiastolicIndex = addColumnDetails("bpDiastolic", "bpDiastolic", objectSchemaInfo);
            this.hrRestingIndex = addColumnDetails("hrResting", "hrResting", objectSchemaInfo);
            this.hrVariabilityIndex = addColumnDetails("hrVariability", "hrVariability", objectSchemaInfo);
            this.weightBMIIndex = addColumnDetails("weightBMI", "weightBMI", objectSchemaInfo);
            this.weightIndex = addColumnDetails("weight", "weight", objectSchemaInfo);
            this.weightTypeIndex = addColumnDetails("weightType", "weightType", objectSchemaInfo);
            this.weightWaterPercentIndex = addColumnDetails("weightWaterPercent", "weightWaterPercent", objectSchemaInfo);
            this.weightBodyfatPercentIndex = addColumnDetails("weightBodyfatPercent", "weightBodyfatPercent", objectSchemaInfo);
            this.weightMuscleMassIndex = addColumnDetails("weightMuscleMass", "weightMuscleMass", objectSchemaInfo);
            this.weightMuscleMassTypeIndex = addColumnDetails("weightMuscleMassType", "weightMuscleMassType", objectSchemaInfo);
            this.weightBoneMassIndex = addColumnDetails("weightBoneMass", "weightBoneMass", objectSchemaInfo);
            this.weightBoneMassTypeIndex = addColumnDetails("weightBoneMassType", "weightBoneMassType", objectSchemaInfo);
            this.sleepHoursTotalIndex = addColumnDetails("sleepHoursTotal", "sleepHoursTotal", objectSchemaInfo);
            this.sleepHoursDeepIndex = addColumnDetails("sleepHoursDeep", "sleepHoursDeep", objectSchemaInfo);
            this.sleepHoursAwakeIndex = addColumnDetails("sleepHoursAwake", "sleepHoursAwake", objectSchemaInfo);
            this.sleepTimesAwakenedIndex = addColumnDetails("sleepTimesAwakened", "sleepTimesAwakened", objectSchemaInfo);
            this.sleepAmountIndex = addColumnDetails("sleepAmount", "sleepAmount", objectSchemaInfo);
            this.sleepQualityIndex = addColumnDetails("sleepQuality", "sleepQuality", objectSchemaInfo);
            this.nutritionTotalCaloriesIndex = addColumnDetails("nutritionTotalCalories", "nutritionTotalCalories", objectSchemaInfo);
            this.nutritionTotalCarbsIndex = addColumnDetails("nutritionTotalCarbs", "nutritionTotalCarbs", objectSchemaInfo);
            this.nutritionTotalFatsIndex = addColumnDetails("nutritionTotalFats", "nutritionTotalFats", objectSchemaInfo);
            this.nutritionTotalProteinsIndex = addColumnDetails("nutritionTotalProteins", "nutritionTotalProteins", objectSchemaInfo);
            // Read only after all columns are registered, so it reflects the complete schema for
            // this class.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor used by copy(boolean). The base constructor copies the state ColumnInfo
         * itself keeps, including the mutable flag. The per-property indexes are not base state,
         * so the next step copies them explicitly.
         */
        DailyVitalColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            // Without this call every index field of the new object would keep Java's default 0,
            // and any accessor given the copy would read and write column 0 for every property.
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new DailyVitalColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments must be DailyVitalColumnInfo instances; any other ColumnInfo subtype
            // makes these casts throw ClassCastException before any field of dst is written.
            final DailyVitalColumnInfo src = (DailyVitalColumnInfo) rawSrc;
            final DailyVitalColumnInfo dst = (DailyVitalColumnInfo) rawDst;
            dst.dateStringIndex = src.dateStringIndex;
            dst.stepsIndex = src.stepsIndex;
            dst.stressIndex = src.stressIndex;
            dst.notesIndex = src.notesIndex;
            dst.bpSystolicIndex = src.bpSystolicIndex;
            dst.bpDiastolicIndex = src.bpDiastolicIndex;
            dst.hrRestingIndex = src.hrRestingIndex;
            dst.hrVariabilityIndex = src.hrVariabilityIndex;
            dst.weightBMIIndex = src.weightBMIIndex;
            dst.weightIndex = src.weightIndex;
            dst.weightTypeIndex = src.weightTypeIndex;
            dst.weightWaterPercentIndex = src.weightWaterPercentIndex;
            dst.weightBodyfatPercentIndex = src.weightBodyfatPercentIndex;
            dst.weightMuscleMassIndex = src.weightMuscleMassIndex;
            dst.weightMuscleMassTypeIndex = src.weightMuscleMassTypeIndex;
            dst.weightBoneMassIndex = src.weightBoneMassIndex;
            dst.weightBoneMassTypeIndex = src.weightBoneMassTypeIndex;
            dst.sleepHoursTotalIndex = src.sleepHoursTotalIndex;
            dst.sleepHoursDeepIndex = src.sleepHoursDeepIndex;
            dst.sleepHoursAwakeIndex = src.sleepHoursAwakeIndex;
            dst.sleepTimesAwakenedIndex = src.sleepTimesAwakenedIndex;
            dst.sleepAmountIndex = src.sleepAmountIndex;
            dst.sleepQualityIndex = src.sleepQualityIndex;
            dst.nutritionTotalCaloriesIndex = src.nutritionTotalCaloriesIndex;
            dst.nutritionTotalCarbsIndex = src.nutritionTotalCarbsIndex;
            dst.nutritionTotalFatsIndex = src.nutritionTotalFatsIndex;
            dst.nutritionTotalProteinsIndex = src.nutritionTotalProteinsIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class is initialised and then shared by every caller of
     * getExpectedObjectSchemaInfo, so the description is not rebuilt per request.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Names the class "DailyVital" and reserves room for 27 persisted properties and no
        // computed ones. The 27 calls below must stay in step with that count and with the fields
        // of DailyVitalColumnInfo.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("DailyVital", 27, 0);
        // The three false flags mark the column as not the primary key, not indexed and not
        // required, so it may hold null. All 27 properties carry the same flags. That is why every
        // getter can return null, and why insertOrUpdate has no key to find an existing row by.
        builder.addPersistedProperty("dateString", RealmFieldType.STRING, false, false, false);
        // steps and the other INTEGER columns hold Integer values on the model. They are stored as
        // 64-bit integers, and the getters narrow them back to int.
        builder.addPersistedProperty("steps", RealmFieldType.INTEGER, false, false, false);
        // STRING columns take any Java string or null; no length or format is imposed by this
        // description, so a dateString in any format is accepted.
        builder.addPersistedProperty("stress", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("notes", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("bpSystolic", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("bpDiastolic", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("hrResting", RealmFieldType.INTEGER, false, false, false);
        // hrVariability is the first FLOAT column. Of the 27 properties, 13 use FLOAT, 8 use
        // STRING and 6 use INTEGER.
        builder.addPersistedProperty("hrVariability", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("weightBMI", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("weight", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("weightType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("weightWaterPercent", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("weightBodyfatPercent", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("weightMuscleMass", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("weightMuscleMassType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("weightBoneMass", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("weightBoneMassType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("sleepHoursTotal", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("sleepHoursDeep", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("sleepHoursAwake", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("sleepTimesAwakened", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("sleepAmount", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("sleepQuality", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("nutritionTotalCalories", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("nutritionTotalCarbs", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("nutritionTotalFats", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("nutritionTotalProteins", RealmFieldType.FLOAT, false, false, false);
        // The finished description becomes the static expectedObjectSchemaInfo.
        return builder.build();
    }

    /**
     * Returns the shared description built at class initialisation; each call returns the same
     * instance.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Set by realm$injectObjectContext from the thread's object context; every accessor takes its
     * column index from here.
     */
    private DailyVitalColumnInfo columnInfo;
    /**
     * Holds the Realm, the bound row and the construction flags of this proxy. It stays null until
     * realm$injectObjectContext runs, and most methods here dereference it without a null check.
     */
    private ProxyState<DailyVital> proxyState;

    /**
     * The body assumes proxyState is already set. realm$injectObjectContext is the only method
     * here that assigns it, and it reads the thread-local context that newProxyInstance fills just
     * before invoking this constructor. Until setConstructionFinished runs, isUnderConstruction is
     * true and every setter takes its default-value branch.
     */
    com_bradetia_FinalSurge_models_DailyVitalRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call returns at once, so the row bound on the first call stays bound even if
        // the thread-local context has changed since.
        if (this.proxyState != null) {
            return;
        }

        // The context is per thread and carries only values set on this thread. That is why
        // newProxyInstance fills and clears it around the constructor call on the same thread.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The context must carry column info for DailyVital; column info for another class would
        // fail this cast with ClassCastException.
        this.columnInfo = (DailyVitalColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DailyVital>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Copied so the setters can decide, while construction is unfinished, whether to write a
        // value as a default or drop it. newProxyInstance passes false here.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Stored with the rest of the state; newProxyInstance passes an empty list.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the "dateString" column of the bound row. checkIfValid runs first, so a proxy whose
     * Realm has been closed or is used from another thread fails before the row is touched.
     */
    @SuppressWarnings("cast")
    public String realmGet$dateString() {
        proxyState.getRealm$realm().checkIfValid();
        // No isNull test is needed for a string column: getString itself hands back null for a
        // null cell. The numeric columns below are different, because their primitive reads cannot
        // carry null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.dateStringIndex);
    }

    /**
     * Writes dateString in one of two modes. While the proxy is still being constructed, the value
     * is either dropped or stored as a default, depending on the acceptDefaultValue flag injected
     * from the object context. After construction the value goes straight to the bound row. A null
     * argument clears the column in both modes, which the nullable schema permits.
     */
    @SuppressWarnings("cast")
    public void realmSet$dateString(String value) {
        // True between injection and the setConstructionFinished call at the end of the
        // constructor; any setter call made in that window takes this branch.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The row is reached through its Table because the default-value write is a
            // table-level call that takes the column index and the row index together.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // The trailing true marks this as a default-value write rather than an ordinary
                // assignment.
                row.getTable().setNull(columnInfo.dateStringIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.dateStringIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Writing to the bound row also needs a write transaction open on this Realm. Realm
        // refuses the write otherwise, even after checkIfValid has passed.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // Null is stored as a null cell, so a later realmGet$dateString returns null.
            proxyState.getRow$realm().setNull(columnInfo.dateStringIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.dateStringIndex, value);
        }
    }

    /**
     * Returns null when the steps cell is null; otherwise the stored 64-bit value is narrowed to
     * int and boxed. Values written through the setter come from an Integer, so they fit: 12000 is
     * stored as 12000L and read back as 12000.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$steps() {
        proxyState.getRealm$realm().checkIfValid();
        // isNull is checked first because getLong returns a primitive long, which cannot represent
        // a null cell.
        if (proxyState.getRow$realm().isNull(columnInfo.stepsIndex)) {
            return null;
        }
        // The cast keeps the low 32 bits of the long, so a stored value outside the int range,
        // such as 4294967297, would read as 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.stepsIndex);
    }

    /**
     * Same two-mode write as realmSet$dateString, using the integer column calls. A non-null
     * Integer is unboxed and widened to long, so 8500 steps is written as 8500L; null clears the
     * cell.
     */
    @SuppressWarnings("cast")
    public void realmSet$steps(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.stepsIndex, row.getIndex(), true);
            } else {
                // The Integer is unboxed and widened to the long that setLong expects; the
                // trailing true again marks a default-value write.
                row.getTable().setLong(columnInfo.stepsIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.stepsIndex);
        } else {
            // value is known to be non-null in this branch, so the unboxing in the cast cannot
            // throw.
            proxyState.getRow$realm().setLong(columnInfo.stepsIndex, (long) value);
        }
    }

    /**
     * Reads the stress column as a string exactly as stored, with no parsing or trimming.
     */
    @SuppressWarnings("cast")
    public String realmGet$stress() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.stressIndex);
    }

    /**
     * Stores the stress text unchanged. No length or content check is made, so any non-null string
     * is written as given, and null clears the column.
     */
    @SuppressWarnings("cast")
    public void realmSet$stress(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.stressIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.stressIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.stressIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.stressIndex, value);
        }
    }

    /**
     * Returns the notes text of the bound row, or null. The proxy holds no copy of the value, so
     * each call reads the row again and reflects writes made since the last call.
     */
    @SuppressWarnings("cast")
    public String realmGet$notes() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.notesIndex);
    }

    /**
     * Writes notes to the bound row. Outside construction each call goes through checkIfValid
     * first, so a closed Realm stops the write before the row is touched.
     */
    @SuppressWarnings("cast")
    public void realmSet$notes(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.notesIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.notesIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.notesIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.notesIndex, value);
        }
    }

    /**
     * Reads the systolic column as a nullable Integer: a stored 120L comes back as 120, and a null
     * cell comes back as null.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$bpSystolic() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.bpSystolicIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.bpSystolicIndex);
    }

    /**
     * Writes the systolic value through setLong. No range is enforced, so 0 or a negative Integer
     * is stored as given.
     */
    @SuppressWarnings("cast")
    public void realmSet$bpSystolic(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.bpSystolicIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.bpSystolicIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.bpSystolicIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.bpSystolicIndex, (long) value);
        }
    }

    /**
     * Same read path as realmGet$bpSystolic against its own column index. The two values are
     * stored and read independently, with no check that one is lower than the other.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$bpDiastolic() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.bpDiastolicIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.bpDiastolicIndex);
    }

    /**
     * Writes the diastolic column independently of bpSystolic; setting one of them to null leaves
     * the other unchanged.
     */
    @SuppressWarnings("cast")
    public void realmSet$bpDiastolic(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.bpDiastolicIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.bpDiastolicIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.bpDiastolicIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.bpDiastolicIndex, (long) value);
        }
    }

    /**
     * Returns the hrResting value from its integer column; isNull is tested before getLong, as for
     * every numeric column in this class.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$hrResting() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.hrRestingIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.hrRestingIndex);
    }

    /**
     * Writes hrResting. During construction with default values accepted, it is stored as a
     * default through the table; otherwise it goes through the row after checkIfValid.
     */
    @SuppressWarnings("cast")
    public void realmSet$hrResting(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.hrRestingIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.hrRestingIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.hrRestingIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.hrRestingIndex, (long) value);
        }
    }

    /**
     * First float accessor: the cell is read with getFloat and boxed to Float, or null for a null
     * cell.
     */
    @SuppressWarnings("cast")
    public Float realmGet$hrVariability() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.hrVariabilityIndex)) {
            return null;
        }
        // The (float) cast changes nothing, because getFloat already yields a float; the value is
        // then boxed to Float.
        return (float) proxyState.getRow$realm().getFloat(columnInfo.hrVariabilityIndex);
    }

    /**
     * Writes through the float column calls. A Float keeps about seven significant digits, so a
     * value computed as a double such as 45.123456789 has to be narrowed by the caller and would
     * be stored as about 45.12346.
     */
    @SuppressWarnings("cast")
    public void realmSet$hrVariability(Float value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.hrVariabilityIndex, row.getIndex(), true);
            } else {
                row.getTable().setFloat(columnInfo.hrVariabilityIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.hrVariabilityIndex);
        } else {
            // Unboxing the Float here cannot throw, because the null case was handled in the
            // branch above.
            proxyState.getRow$realm().setFloat(columnInfo.hrVariabilityIndex, (float) value);
        }
    }

    /**
     * Returns weightBMI as it was written. It is not derived from weight here, so weightBMI and
     * weight can disagree if they are written separately.
     */
    @SuppressWarnings("cast")
    public Float realmGet$weightBMI() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.weightBMIIndex)) {
            return null;
        }
        return (float) proxyState.getRow$realm().getFloat(columnInfo.weightBMIIndex);
    }

    /**
     * Writes weightBMI alone; no other column, weight included, is touched or recomputed.
     */
    @SuppressWarnings("cast")
    public void realmSet$weightBMI(Float value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.weightBMIIndex, row.getIndex(), true);
            } else {
                row.getTable().setFloat(columnInfo.weightBMIIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.weightBMIIndex);
        } else {
            proxyState.getRow$realm().setFloat(columnInfo.weightBMIIndex, (float) value);
        }
    }

    /**
     * Reads the weight number. Its accompanying text is kept separately in weightType and is not
     * applied here, so the number comes back exactly as stored.
     */
    @SuppressWarnings("cast")
    public Float realmGet$weight() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.weightIndex)) {
            return null;
        }
        return (float) proxyState.getRow$realm().getFloat(columnInfo.weightIndex);
    }

    /**
     * Writes only the number. Changing weight does not change weightType, so a caller changing
     * what the number means has to set both.
     */
    @SuppressWarnings("cast")
    public void realmSet$weight(Float value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.weightIndex, row.getIndex(), true);
            } else {
                row.getTable().setFloat(columnInfo.weightIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.weightIndex);
        } else {
            proxyState.getRow$realm().setFloat(columnInfo.weightIndex, (float) value);
        }
    }

    /**
     * Returns the text kept beside weight; like every string column here, it may be null.
     */
    @SuppressWarnings("cast")
    public String realmGet$weightType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.weightTypeIndex);
    }

    /**
     * Stores the weightType text; nothing ties it to the weight value or checks it against a fixed
     * set.
     */
    @SuppressWarnings("cast")
    public void realmSet$weightType(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.weightTypeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.weightTypeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.weightTypeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.weightTypeIndex, value);
        }
    }

    /**
     * Returns the water percentage exactly as stored; no range is enforced on either read or
     * write.
     */
    @SuppressWarnings("cast")
    public Float realmGet$weightWaterPercent() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.weightWaterPercentIndex)) {
            return null;
        }
        return (float) proxyState.getRow$realm().getFloat(columnInfo.weightWaterPercentIndex);
    }

    /**
     * Writes the water percentage. A caller passing 0.55 and one passing 55 both succeed, because
     * the scale is not checked.
     */
    @SuppressWarnings("cast")
    public void realmSet$weightWaterPercent(Float value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.weightWaterPercentIndex, row.getIndex(), true);
            } else {
                row.getTable().setFloat(columnInfo.weightWaterPercentIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.weightWaterPercentIndex);
        } else {
            proxyState.getRow$realm().setFloat(columnInfo.weightWaterPercentIndex, (float) value);
        }
    }

    /**
     * Same float read path as realmGet$weightWaterPercent on its own column; the two percentages
     * are not checked against each other.
     */
    @SuppressWarnings("cast")
    public Float realmGet$weightBodyfatPercent() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.weightBodyfatPercentIndex)) {
            return null;
        }
        return (float) proxyState.getRow$realm().getFloat(columnInfo.weightBodyfatPercentIndex);
    }

    /**
     * Writes the body-fat percentage; null clears it and leaves the other weight columns
     * unchanged.
     */
    @SuppressWarnings("cast")
    public void realmSet$weightBodyfatPercent(Float value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.weightBodyfatPercentIndex, row.getIndex(), true);
            } else {
                row.getTable().setFloat(columnInfo.weightBodyfatPercentIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.weightBodyfatPercentIndex);
        } else {
            proxyState.getRow$realm().setFloat(columnInfo.weightBodyfatPercentIndex, (float) value);
        }
    }

    /**
     * Returns the muscle mass number; the text paired with it lives in weightMuscleMassType and is
     * read separately.
     */
    @SuppressWarnings("cast")
    public Float realmGet$weightMuscleMass() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.weightMuscleMassIndex)) {
            return null;
        }
        return (float) proxyState.getRow$realm().getFloat(columnInfo.weightMuscleMassIndex);
    }

    /**
     * Writes the muscle mass number only; weightMuscleMassType is a separate column and has to be
     * set on its own.
     */
    @SuppressWarnings("cast")
    public void realmSet$weightMuscleMass(Float value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.weightMuscleMassIndex, row.getIndex(), true);
            } else {
                row.getTable().setFloat(columnInfo.weightMuscleMassIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.weightMuscleMassIndex);
        } else {
            proxyState.getRow$realm().setFloat(columnInfo.weightMuscleMassIndex, (float) value);
        }
    }

    /**
     * Reads the text paired with weightMuscleMass, or null when none is stored.
     */
    @SuppressWarnings("cast")
    public String realmGet$weightMuscleMassType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.weightMuscleMassTypeIndex);
    }

    /**
     * Stores weightMuscleMassType. While the proxy is under construction with default values
     * refused, the call returns without writing anything.
     */
    @SuppressWarnings("cast")
    public void realmSet$weightMuscleMassType(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.weightMuscleMassTypeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.weightMuscleMassTypeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.weightMuscleMassTypeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.weightMuscleMassTypeIndex, value);
        }
    }

    /**
     * Returns bone mass from its float column, or null when the cell is null.
     */
    @SuppressWarnings("cast")
    public Float realmGet$weightBoneMass() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.weightBoneMassIndex)) {
            return null;
        }
        return (float) proxyState.getRow$realm().getFloat(columnInfo.weightBoneMassIndex);
    }

    /**
     * Writes bone mass. During construction with defaults accepted, the write is marked as a
     * default; afterwards it is an ordinary row write.
     */
    @SuppressWarnings("cast")
    public void realmSet$weightBoneMass(Float value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.weightBoneMassIndex, row.getIndex(), true);
            } else {
                row.getTable().setFloat(columnInfo.weightBoneMassIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.weightBoneMassIndex);
        } else {
            proxyState.getRow$realm().setFloat(columnInfo.weightBoneMassIndex, (float) value);
        }
    }

    /**
     * Reads the text paired with weightBoneMass; it is independent of every other column.
     */
    @SuppressWarnings("cast")
    public String realmGet$weightBoneMassType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.weightBoneMassTypeIndex);
    }

    /**
     * Stores weightBoneMassType; null clears the cell, and no other column changes.
     */
    @SuppressWarnings("cast")
    public void realmSet$weightBoneMassType(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.weightBoneMassTypeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.weightBoneMassTypeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.weightBoneMassTypeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.weightBoneMassTypeIndex, value);
        }
    }

    /**
     * Reads total sleep hours as a Float, so fractional hours survive: 7.5 round-trips exactly as
     * 7.5, because that value is exactly representable in float.
     */
    @SuppressWarnings("cast")
    public Float realmGet$sleepHoursTotal() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.sleepHoursTotalIndex)) {
            return null;
        }
        return (float) proxyState.getRow$realm().getFloat(columnInfo.sleepHoursTotalIndex);
    }

    /**
     * Writes the total. No check relates it to sleepHoursDeep or sleepHoursAwake; each of the
     * three is written on its own.
     */
    @SuppressWarnings("cast")
    public void realmSet$sleepHoursTotal(Float value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sleepHoursTotalIndex, row.getIndex(), true);
            } else {
                row.getTable().setFloat(columnInfo.sleepHoursTotalIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sleepHoursTotalIndex);
        } else {
            proxyState.getRow$realm().setFloat(columnInfo.sleepHoursTotalIndex, (float) value);
        }
    }

    /**
     * Reads deep-sleep hours from its own float column, or null.
     */
    @SuppressWarnings("cast")
    public Float realmGet$sleepHoursDeep() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.sleepHoursDeepIndex)) {
            return null;
        }
        return (float) proxyState.getRow$realm().getFloat(columnInfo.sleepHoursDeepIndex);
    }

    /**
     * Writes deep-sleep hours. A value larger than sleepHoursTotal is accepted, since no
     * cross-column rule is applied.
     */
    @SuppressWarnings("cast")
    public void realmSet$sleepHoursDeep(Float value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sleepHoursDeepIndex, row.getIndex(), true);
            } else {
                row.getTable().setFloat(columnInfo.sleepHoursDeepIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sleepHoursDeepIndex);
        } else {
            proxyState.getRow$realm().setFloat(columnInfo.sleepHoursDeepIndex, (float) value);
        }
    }

    /**
     * Reads awake hours as a Float, or null for a null cell.
     */
    @SuppressWarnings("cast")
    public Float realmGet$sleepHoursAwake() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.sleepHoursAwakeIndex)) {
            return null;
        }
        return (float) proxyState.getRow$realm().getFloat(columnInfo.sleepHoursAwakeIndex);
    }

    /**
     * Writes awake hours independently of the other sleep columns.
     */
    @SuppressWarnings("cast")
    public void realmSet$sleepHoursAwake(Float value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sleepHoursAwakeIndex, row.getIndex(), true);
            } else {
                row.getTable().setFloat(columnInfo.sleepHoursAwakeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sleepHoursAwakeIndex);
        } else {
            proxyState.getRow$realm().setFloat(columnInfo.sleepHoursAwakeIndex, (float) value);
        }
    }

    /**
     * Reads the integer count through getLong and narrows it to int, so 3 stored as 3L reads back
     * as 3; a null cell gives null.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$sleepTimesAwakened() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.sleepTimesAwakenedIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.sleepTimesAwakenedIndex);
    }

    /**
     * Writes the count widened to long. No lower bound is checked, so a negative Integer is stored
     * as given.
     */
    @SuppressWarnings("cast")
    public void realmSet$sleepTimesAwakened(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sleepTimesAwakenedIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.sleepTimesAwakenedIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sleepTimesAwakenedIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.sleepTimesAwakenedIndex, (long) value);
        }
    }

    /**
     * Reads sleepAmount as free text; although the neighbouring hour columns are numbers, this one
     * is a string column and is not parsed.
     */
    @SuppressWarnings("cast")
    public String realmGet$sleepAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sleepAmountIndex);
    }

    /**
     * Stores sleepAmount as given; null clears it.
     */
    @SuppressWarnings("cast")
    public void realmSet$sleepAmount(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sleepAmountIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.sleepAmountIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sleepAmountIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.sleepAmountIndex, value);
        }
    }

    /**
     * Reads sleepQuality as stored text, or null.
     */
    @SuppressWarnings("cast")
    public String realmGet$sleepQuality() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sleepQualityIndex);
    }

    /**
     * Stores sleepQuality unchanged; no set of allowed values is checked.
     */
    @SuppressWarnings("cast")
    public void realmSet$sleepQuality(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sleepQualityIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.sleepQualityIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sleepQualityIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.sleepQualityIndex, value);
        }
    }

    /**
     * Integer column read with the isNull guard; for example 2150 stored as 2150L reads back as
     * 2150.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$nutritionTotalCalories() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.nutritionTotalCaloriesIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.nutritionTotalCaloriesIndex);
    }

    /**
     * Writes total calories. The value is independent of the carbs, fats and proteins columns and
     * is not computed from them.
     */
    @SuppressWarnings("cast")
    public void realmSet$nutritionTotalCalories(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nutritionTotalCaloriesIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.nutritionTotalCaloriesIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nutritionTotalCaloriesIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.nutritionTotalCaloriesIndex, (long) value);
        }
    }

    /**
     * Float read for total carbs, or null.
     */
    @SuppressWarnings("cast")
    public Float realmGet$nutritionTotalCarbs() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.nutritionTotalCarbsIndex)) {
            return null;
        }
        return (float) proxyState.getRow$realm().getFloat(columnInfo.nutritionTotalCarbsIndex);
    }

    /**
     * Writes total carbs; setting it does not change nutritionTotalCalories.
     */
    @SuppressWarnings("cast")
    public void realmSet$nutritionTotalCarbs(Float value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nutritionTotalCarbsIndex, row.getIndex(), true);
            } else {
                row.getTable().setFloat(columnInfo.nutritionTotalCarbsIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nutritionTotalCarbsIndex);
        } else {
            proxyState.getRow$realm().setFloat(columnInfo.nutritionTotalCarbsIndex, (float) value);
        }
    }

    /**
     * Float read for total fats, or null.
     */
    @SuppressWarnings("cast")
    public Float realmGet$nutritionTotalFats() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.nutritionTotalFatsIndex)) {
            return null;
        }
        return (float) proxyState.getRow$realm().getFloat(columnInfo.nutritionTotalFatsIndex);
    }

    /**
     * Writes total fats on their own column.
     */
    @SuppressWarnings("cast")
    public void realmSet$nutritionTotalFats(Float value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nutritionTotalFatsIndex, row.getIndex(), true);
            } else {
                row.getTable().setFloat(columnInfo.nutritionTotalFatsIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nutritionTotalFatsIndex);
        } else {
            proxyState.getRow$realm().setFloat(columnInfo.nutritionTotalFatsIndex, (float) value);
        }
    }

    /**
     * Float read for total proteins, the last of the 27 columns.
     */
    @SuppressWarnings("cast")
    public Float realmGet$nutritionTotalProteins() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.nutritionTotalProteinsIndex)) {
            return null;
        }
        return (float) proxyState.getRow$realm().getFloat(columnInfo.nutritionTotalProteinsIndex);
    }

    /**
     * Writes total proteins, with the same two-mode logic as every setter above.
     */
    @SuppressWarnings("cast")
    public void realmSet$nutritionTotalProteins(Float value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nutritionTotalProteinsIndex, row.getIndex(), true);
            } else {
                row.getTable().setFloat(columnInfo.nutritionTotalProteinsIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nutritionTotalProteinsIndex);
        } else {
            proxyState.getRow$realm().setFloat(columnInfo.nutritionTotalProteinsIndex, (float) value);
        }
    }

    /**
     * Writes an unmanaged DailyVital into a new row without creating a proxy, and returns that
     * row's index. Values are read through the proxy interface and stored with the table's native
     * setters. A null field is skipped, leaving that cell as the fresh row holds it. cache
     * receives the object and its index, so the caller can map source objects to rows.
     */
    public static long insert(Realm realm, DailyVital object, Map<RealmModel, Long> cache) {
        // An object already managed by a Realm at the same file path is not copied: its existing
        // row index is returned, and nothing is written or cached. A managed object from a
        // different file falls through and is copied like an unmanaged one.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // Table, native pointer and column info are looked up once here; every native set below
        // uses the same pointer and indexes.
        Table table = realm.getTable(DailyVital.class);
        long tableNativePtr = table.getNativePtr();
        DailyVitalColumnInfo columnInfo = (DailyVitalColumnInfo) realm.getSchema().getColumnInfo(DailyVital.class);
        // A new row is created for every object that gets this far. DailyVital has no primary key,
        // so no existing row is searched for.
        long rowIndex = OsObject.createRow(table);
        // Recorded before the fields are written, so the mapping exists while the row is still
        // being filled.
        cache.put(object, rowIndex);
        // Each field follows the same steps: read it through the interface accessor, and if it is
        // not null write it with isDefault false. For example, a null notes value leaves the notes
        // cell untouched.
        String realmGet$dateString = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$dateString();
        if (realmGet$dateString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateStringIndex, rowIndex, realmGet$dateString, false);
        }
        // Integer fields are held as Number so that longValue can widen them for nativeSetLong;
        // 10432 steps is written as 10432L.
        Number realmGet$steps = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$steps();
        if (realmGet$steps != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.stepsIndex, rowIndex, realmGet$steps.longValue(), false);
        }
        String realmGet$stress = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$stress();
        if (realmGet$stress != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stressIndex, rowIndex, realmGet$stress, false);
        }
        String realmGet$notes = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$notes();
        if (realmGet$notes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.notesIndex, rowIndex, realmGet$notes, false);
        }
        Number realmGet$bpSystolic = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$bpSystolic();
        if (realmGet$bpSystolic != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.bpSystolicIndex, rowIndex, realmGet$bpSystolic.longValue(), false);
        }
        Number realmGet$bpDiastolic = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$bpDiastolic();
        if (realmGet$bpDiastolic != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.bpDiastolicIndex, rowIndex, realmGet$bpDiastolic.longValue(), false);
        }
        Number realmGet$hrResting = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$hrResting();
        if (realmGet$hrResting != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.hrRestingIndex, rowIndex, realmGet$hrResting.longValue(), false);
        }
        // Float fields are passed as Float and unboxed for nativeSetFloat; the null test just
        // before is what keeps that unboxing from throwing.
        Float realmGet$hrVariability = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$hrVariability();
        if (realmGet$hrVariability != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.hrVariabilityIndex, rowIndex, realmGet$hrVariability, false);
        }
        Float realmGet$weightBMI = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$weightBMI();
        if (realmGet$weightBMI != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.weightBMIIndex, rowIndex, realmGet$weightBMI, false);
        }
        Float realmGet$weight = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$weight();
        if (realmGet$weight != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.weightIndex, rowIndex, realmGet$weight, false);
        }
        String realmGet$weightType = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$weightType();
        if (realmGet$weightType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.weightTypeIndex, rowIndex, realmGet$weightType, false);
        }
        Float realmGet$weightWaterPercent = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$weightWaterPercent();
        if (realmGet$weightWaterPercent != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.weightWaterPercentIndex, rowIndex, realmGet$weightWaterPercent, false);
        }
        Float realmGet$weightBodyfatPercent = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$weightBodyfatPercent();
        if (realmGet$weightBodyfatPercent != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.weightBodyfatPercentIndex, rowIndex, realmGet$weightBodyfatPercent, false);
        }
        Float realmGet$weightMuscleMass = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$weightMuscleMass();
        if (realmGet$weightMuscleMass != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.weightMuscleMassIndex, rowIndex, realmGet$weightMuscleMass, false);
        }
        String realmGet$weightMuscleMassType = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$weightMuscleMassType();
        if (realmGet$weightMuscleMassType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.weightMuscleMassTypeIndex, rowIndex, realmGet$weightMuscleMassType, false);
        }
        Float realmGet$weightBoneMass = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$weightBoneMass();
        if (realmGet$weightBoneMass != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.weightBoneMassIndex, rowIndex, realmGet$weightBoneMass, false);
        }
        String realmGet$weightBoneMassType = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$weightBoneMassType();
        if (realmGet$weightBoneMassType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.weightBoneMassTypeIndex, rowIndex, realmGet$weightBoneMassType, false);
        }
        // The three sleep-hour floats are written independently, each only when non-null.
        Float realmGet$sleepHoursTotal = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$sleepHoursTotal();
        if (realmGet$sleepHoursTotal != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.sleepHoursTotalIndex, rowIndex, realmGet$sleepHoursTotal, false);
        }
        Float realmGet$sleepHoursDeep = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$sleepHoursDeep();
        if (realmGet$sleepHoursDeep != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.sleepHoursDeepIndex, rowIndex, realmGet$sleepHoursDeep, false);
        }
        Float realmGet$sleepHoursAwake = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$sleepHoursAwake();
        if (realmGet$sleepHoursAwake != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.sleepHoursAwakeIndex, rowIndex, realmGet$sleepHoursAwake, false);
        }
        Number realmGet$sleepTimesAwakened = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$sleepTimesAwakened();
        if (realmGet$sleepTimesAwakened != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.sleepTimesAwakenedIndex, rowIndex, realmGet$sleepTimesAwakened.longValue(), false);
        }
        String realmGet$sleepAmount = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$sleepAmount();
        if (realmGet$sleepAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sleepAmountIndex, rowIndex, realmGet$sleepAmount, false);
        }
        String realmGet$sleepQuality = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$sleepQuality();
        if (realmGet$sleepQuality != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sleepQualityIndex, rowIndex, realmGet$sleepQuality, false);
        }
        // Calories go through nativeSetLong like the other integer fields, while the three
        // nutrition totals after them are floats.
        Number realmGet$nutritionTotalCalories = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$nutritionTotalCalories();
        if (realmGet$nutritionTotalCalories != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.nutritionTotalCaloriesIndex, rowIndex, realmGet$nutritionTotalCalories.longValue(), false);
        }
        Float realmGet$nutritionTotalCarbs = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$nutritionTotalCarbs();
        if (realmGet$nutritionTotalCarbs != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.nutritionTotalCarbsIndex, rowIndex, realmGet$nutritionTotalCarbs, false);
        }
        Float realmGet$nutritionTotalFats = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$nutritionTotalFats();
        if (realmGet$nutritionTotalFats != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.nutritionTotalFatsIndex, rowIndex, realmGet$nutritionTotalFats, false);
        }
        Float realmGet$nutritionTotalProteins = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$nutritionTotalProteins();
        if (realmGet$nutritionTotalProteins != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.nutritionTotalProteinsIndex, rowIndex, realmGet$nutritionTotalProteins, false);
        }
        // Returns the index of the row just created, the same value stored in cache for object.
        return rowIndex;
    }

    /**
     * Batch form of insert that writes each object from the iterator not yet in cache into its own
     * new row. An iterator that yields the same instance twice produces one row, because the
     * second visit finds it in cache: for A, B, A, two rows are created. Nothing is returned; the
     * row for each object can be read from cache afterwards.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Looked up once before the loop rather than for each object.
        Table table = realm.getTable(DailyVital.class);
        long tableNativePtr = table.getNativePtr();
        DailyVitalColumnInfo columnInfo = (DailyVitalColumnInfo) realm.getSchema().getColumnInfo(DailyVital.class);
        DailyVital object = null;
        while (objects.hasNext()) {
            // Every element must be a DailyVital. Any other RealmModel makes this cast throw
            // ClassCastException, and the rows already created for earlier elements stay.
            object = (DailyVital) objects.next();
            // Objects already in cache, whether written earlier in this loop or before the call,
            // are skipped entirely.
            if(!cache.containsKey(object)) {
                // Unlike the single-object insert, a managed object of the same file is recorded
                // in cache here with its own row index before the loop moves on.
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // From here the steps match the single-object insert: a new row, a cache entry,
                // then each non-null field.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                // Fields are read through the interface accessors, so a managed object from
                // another file is copied by reading its own row.
                String realmGet$dateString = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$dateString();
                if (realmGet$dateString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dateStringIndex, rowIndex, realmGet$dateString, false);
                }
                Number realmGet$steps = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$steps();
                if (realmGet$steps != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.stepsIndex, rowIndex, realmGet$steps.longValue(), false);
                }
                String realmGet$stress = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$stress();
                if (realmGet$stress != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.stressIndex, rowIndex, realmGet$stress, false);
                }
                String realmGet$notes = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$notes();
                if (realmGet$notes != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.notesIndex, rowIndex, realmGet$notes, false);
                }
                Number realmGet$bpSystolic = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$bpSystolic();
                if (realmGet$bpSystolic != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.bpSystolicIndex, rowIndex, realmGet$bpSystolic.longValue(), false);
                }
                Number realmGet$bpDiastolic = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$bpDiastolic();
                if (realmGet$bpDiastolic != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.bpDiastolicIndex, rowIndex, realmGet$bpDiastolic.longValue(), false);
                }
                Number realmGet$hrResting = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$hrResting();
                if (realmGet$hrResting != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.hrRestingIndex, rowIndex, realmGet$hrResting.longValue(), false);
                }
                Float realmGet$hrVariability = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$hrVariability();
                if (realmGet$hrVariability != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.hrVariabilityIndex, rowIndex, realmGet$hrVariability, false);
                }
                Float realmGet$weightBMI = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$weightBMI();
                if (realmGet$weightBMI != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.weightBMIIndex, rowIndex, realmGet$weightBMI, false);
                }
                Float realmGet$weight = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$weight();
                if (realmGet$weight != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.weightIndex, rowIndex, realmGet$weight, false);
                }
                String realmGet$weightType = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$weightType();
                if (realmGet$weightType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.weightTypeIndex, rowIndex, realmGet$weightType, false);
                }
                Float realmGet$weightWaterPercent = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$weightWaterPercent();
                if (realmGet$weightWaterPercent != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.weightWaterPercentIndex, rowIndex, realmGet$weightWaterPercent, false);
                }
                Float realmGet$weightBodyfatPercent = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$weightBodyfatPercent();
                if (realmGet$weightBodyfatPercent != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.weightBodyfatPercentIndex, rowIndex, realmGet$weightBodyfatPercent, false);
                }
                Float realmGet$weightMuscleMass = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$weightMuscleMass();
                if (realmGet$weightMuscleMass != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.weightMuscleMassIndex, rowIndex, realmGet$weightMuscleMass, false);
                }
                String realmGet$weightMuscleMassType = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$weightMuscleMassType();
                if (realmGet$weightMuscleMassType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.weightMuscleMassTypeIndex, rowIndex, realmGet$weightMuscleMassType, false);
                }
                Float realmGet$weightBoneMass = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$weightBoneMass();
                if (realmGet$weightBoneMass != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.weightBoneMassIndex, rowIndex, realmGet$weightBoneMass, false);
                }
                String realmGet$weightBoneMassType = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$weightBoneMassType();
                if (realmGet$weightBoneMassType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.weightBoneMassTypeIndex, rowIndex, realmGet$weightBoneMassType, false);
                }
                // As in the single-object form, each sleep and nutrition field is written only
                // when present, so missing values leave the new row's cells as created.
                Float realmGet$sleepHoursTotal = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$sleepHoursTotal();
                if (realmGet$sleepHoursTotal != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.sleepHoursTotalIndex, rowIndex, realmGet$sleepHoursTotal, false);
                }
                Float realmGet$sleepHoursDeep = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$sleepHoursDeep();
                if (realmGet$sleepHoursDeep != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.sleepHoursDeepIndex, rowIndex, realmGet$sleepHoursDeep, false);
                }
                Float realmGet$sleepHoursAwake = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$sleepHoursAwake();
                if (realmGet$sleepHoursAwake != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.sleepHoursAwakeIndex, rowIndex, realmGet$sleepHoursAwake, false);
                }
                Number realmGet$sleepTimesAwakened = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$sleepTimesAwakened();
                if (realmGet$sleepTimesAwakened != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.sleepTimesAwakenedIndex, rowIndex, realmGet$sleepTimesAwakened.longValue(), false);
                }
                String realmGet$sleepAmount = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$sleepAmount();
                if (realmGet$sleepAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sleepAmountIndex, rowIndex, realmGet$sleepAmount, false);
                }
                String realmGet$sleepQuality = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$sleepQuality();
                if (realmGet$sleepQuality != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sleepQualityIndex, rowIndex, realmGet$sleepQuality, false);
                }
                Number realmGet$nutritionTotalCalories = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$nutritionTotalCalories();
                if (realmGet$nutritionTotalCalories != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.nutritionTotalCaloriesIndex, rowIndex, realmGet$nutritionTotalCalories.longValue(), false);
                }
                Float realmGet$nutritionTotalCarbs = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$nutritionTotalCarbs();
                if (realmGet$nutritionTotalCarbs != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.nutritionTotalCarbsIndex, rowIndex, realmGet$nutritionTotalCarbs, false);
                }
                Float realmGet$nutritionTotalFats = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$nutritionTotalFats();
                if (realmGet$nutritionTotalFats != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.nutritionTotalFatsIndex, rowIndex, realmGet$nutritionTotalFats, false);
                }
                Float realmGet$nutritionTotalProteins = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$nutritionTotalProteins();
                if (realmGet$nutritionTotalProteins != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.nutritionTotalProteinsIndex, rowIndex, realmGet$nutritionTotalProteins, false);
                }
            }
        }
    }

    /**
     * Like insert, but a null field is written as an explicit null instead of being skipped. With
     * no primary key in the schema there is nothing to match an existing row by, so an object not
     * managed in this file still gets a new row.
     */
    public static long insertOrUpdate(Realm realm, DailyVital object, Map<RealmModel, Long> cache) {
        // Same shortcut as insert: an object managed by a Realm at the same path returns its row
        // index, with no writes and no cache entry.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(DailyVital.class);
        long tableNativePtr = table.getNativePtr();
        DailyVitalColumnInfo columnInfo = (DailyVitalColumnInfo) realm.getSchema().getColumnInfo(DailyVital.class);
        // Each call that reaches this line creates a new row, even when an equal DailyVital was
        // stored before; two calls with two unmanaged objects holding the same values give two
        // rows.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        // Non-null values are written as in insert. The else branch writes null with isDefault
        // false, so this method sets each of the 27 columns of the new row.
        String realmGet$dateString = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$dateString();
        if (realmGet$dateString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateStringIndex, rowIndex, realmGet$dateString, false);
        } else {
            // Explicit null: the cell ends up null whatever the fresh row held.
            Table.nativeSetNull(tableNativePtr, columnInfo.dateStringIndex, rowIndex, false);
        }
        // Integer values are widened with longValue exactly as in insert; only the null branch
        // differs.
        Number realmGet$steps = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$steps();
        if (realmGet$steps != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.stepsIndex, rowIndex, realmGet$steps.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.stepsIndex, rowIndex, false);
        }
        String realmGet$stress = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$stress();
        if (realmGet$stress != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stressIndex, rowIndex, realmGet$stress, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.stressIndex, rowIndex, false);
        }
        String realmGet$notes = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$notes();
        if (realmGet$notes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.notesIndex, rowIndex, realmGet$notes, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.notesIndex, rowIndex, false);
        }
        Number realmGet$bpSystolic = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$bpSystolic();
        if (realmGet$bpSystolic != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.bpSystolicIndex, rowIndex, realmGet$bpSystolic.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.bpSystolicIndex, rowIndex, false);
        }
        Number realmGet$bpDiastolic = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$bpDiastolic();
        if (realmGet$bpDiastolic != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.bpDiastolicIndex, rowIndex, realmGet$bpDiastolic.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.bpDiastolicIndex, rowIndex, false);
        }
        Number realmGet$hrResting = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$hrResting();
        if (realmGet$hrResting != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.hrRestingIndex, rowIndex, realmGet$hrResting.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.hrRestingIndex, rowIndex, false);
        }
        Float realmGet$hrVariability = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$hrVariability();
        if (realmGet$hrVariability != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.hrVariabilityIndex, rowIndex, realmGet$hrVariability, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.hrVariabilityIndex, rowIndex, false);
        }
        Float realmGet$weightBMI = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$weightBMI();
        if (realmGet$weightBMI != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.weightBMIIndex, rowIndex, realmGet$weightBMI, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.weightBMIIndex, rowIndex, false);
        }
        Float realmGet$weight = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$weight();
        if (realmGet$weight != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.weightIndex, rowIndex, realmGet$weight, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.weightIndex, rowIndex, false);
        }
        String realmGet$weightType = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$weightType();
        if (realmGet$weightType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.weightTypeIndex, rowIndex, realmGet$weightType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.weightTypeIndex, rowIndex, false);
        }
        Float realmGet$weightWaterPercent = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$weightWaterPercent();
        if (realmGet$weightWaterPercent != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.weightWaterPercentIndex, rowIndex, realmGet$weightWaterPercent, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.weightWaterPercentIndex, rowIndex, false);
        }
        Float realmGet$weightBodyfatPercent = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$weightBodyfatPercent();
        if (realmGet$weightBodyfatPercent != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.weightBodyfatPercentIndex, rowIndex, realmGet$weightBodyfatPercent, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.weightBodyfatPercentIndex, rowIndex, false);
        }
        Float realmGet$weightMuscleMass = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$weightMuscleMass();
        if (realmGet$weightMuscleMass != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.weightMuscleMassIndex, rowIndex, realmGet$weightMuscleMass, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.weightMuscleMassIndex, rowIndex, false);
        }
        String realmGet$weightMuscleMassType = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$weightMuscleMassType();
        if (realmGet$weightMuscleMassType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.weightMuscleMassTypeIndex, rowIndex, realmGet$weightMuscleMassType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.weightMuscleMassTypeIndex, rowIndex, false);
        }
        Float realmGet$weightBoneMass = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$weightBoneMass();
        if (realmGet$weightBoneMass != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.weightBoneMassIndex, rowIndex, realmGet$weightBoneMass, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.weightBoneMassIndex, rowIndex, false);
        }
        String realmGet$weightBoneMassType = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$weightBoneMassType();
        if (realmGet$weightBoneMassType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.weightBoneMassTypeIndex, rowIndex, realmGet$weightBoneMassType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.weightBoneMassTypeIndex, rowIndex, false);
        }
        // Sleep hours follow the same write-or-null rule, so each of the three cells is set
        // explicitly.
        Float realmGet$sleepHoursTotal = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$sleepHoursTotal();
        if (realmGet$sleepHoursTotal != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.sleepHoursTotalIndex, rowIndex, realmGet$sleepHoursTotal, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sleepHoursTotalIndex, rowIndex, false);
        }
        Float realmGet$sleepHoursDeep = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$sleepHoursDeep();
        if (realmGet$sleepHoursDeep != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.sleepHoursDeepIndex, rowIndex, realmGet$sleepHoursDeep, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sleepHoursDeepIndex, rowIndex, false);
        }
        Float realmGet$sleepHoursAwake = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$sleepHoursAwake();
        if (realmGet$sleepHoursAwake != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.sleepHoursAwakeIndex, rowIndex, realmGet$sleepHoursAwake, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sleepHoursAwakeIndex, rowIndex, false);
        }
        Number realmGet$sleepTimesAwakened = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$sleepTimesAwakened();
        if (realmGet$sleepTimesAwakened != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.sleepTimesAwakenedIndex, rowIndex, realmGet$sleepTimesAwakened.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sleepTimesAwakenedIndex, rowIndex, false);
        }
        String realmGet$sleepAmount = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$sleepAmount();
        if (realmGet$sleepAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sleepAmountIndex, rowIndex, realmGet$sleepAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sleepAmountIndex, rowIndex, false);
        }
        String realmGet$sleepQuality = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$sleepQuality();
        if (realmGet$sleepQuality != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sleepQualityIndex, rowIndex, realmGet$sleepQuality, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sleepQualityIndex, rowIndex, false);
        }
        Number realmGet$nutritionTotalCalories = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$nutritionTotalCalories();
        if (realmGet$nutritionTotalCalories != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.nutritionTotalCaloriesIndex, rowIndex, realmGet$nutritionTotalCalories.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nutritionTotalCaloriesIndex, rowIndex, false);
        }
        Float realmGet$nutritionTotalCarbs = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$nutritionTotalCarbs();
        if (realmGet$nutritionTotalCarbs != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.nutritionTotalCarbsIndex, rowIndex, realmGet$nutritionTotalCarbs, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nutritionTotalCarbsIndex, rowIndex, false);
        }
        Float realmGet$nutritionTotalFats = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$nutritionTotalFats();
        if (realmGet$nutritionTotalFats != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.nutritionTotalFatsIndex, rowIndex, realmGet$nutritionTotalFats, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nutritionTotalFatsIndex, rowIndex, false);
        }
        Float realmGet$nutritionTotalProteins = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$nutritionTotalProteins();
        if (realmGet$nutritionTotalProteins != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.nutritionTotalProteinsIndex, rowIndex, realmGet$nutritionTotalProteins, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nutritionTotalProteinsIndex, rowIndex, false);
        }
        // Returns the new row's index, the same value put into cache.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, built on insert's loop. It skips objects already in cache,
     * records the existing row for same-file objects, and writes explicit nulls for missing
     * values.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(DailyVital.class);
        long tableNativePtr = table.getNativePtr();
        // Column info is fetched once; every object in the loop uses the same indexes.
        DailyVitalColumnInfo columnInfo = (DailyVitalColumnInfo) realm.getSchema().getColumnInfo(DailyVital.class);
        DailyVital object = null;
        while (objects.hasNext()) {
            object = (DailyVital) objects.next();
            // A cached object is skipped, so the second occurrence of an instance writes nothing.
            if(!cache.containsKey(object)) {
                // A same-file managed object gets a cache entry with its existing row index and no
                // new row.
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // One new row for each object that is neither cached nor managed in this file; see
                // the single-object insertOrUpdate for why no existing row is reused.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$dateString = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$dateString();
                if (realmGet$dateString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dateStringIndex, rowIndex, realmGet$dateString, false);
                } else {
                    // Nulls are written explicitly for every field in this loop, matching the
                    // single-object insertOrUpdate.
                    Table.nativeSetNull(tableNativePtr, columnInfo.dateStringIndex, rowIndex, false);
                }
                Number realmGet$steps = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$steps();
                if (realmGet$steps != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.stepsIndex, rowIndex, realmGet$steps.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.stepsIndex, rowIndex, false);
                }
                String realmGet$stress = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$stress();
                if (realmGet$stress != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.stressIndex, rowIndex, realmGet$stress, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.stressIndex, rowIndex, false);
                }
                String realmGet$notes = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$notes();
                if (realmGet$notes != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.notesIndex, rowIndex, realmGet$notes, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.notesIndex, rowIndex, false);
                }
                Number realmGet$bpSystolic = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$bpSystolic();
                if (realmGet$bpSystolic != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.bpSystolicIndex, rowIndex, realmGet$bpSystolic.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.bpSystolicIndex, rowIndex, false);
                }
                Number realmGet$bpDiastolic = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$bpDiastolic();
                if (realmGet$bpDiastolic != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.bpDiastolicIndex, rowIndex, realmGet$bpDiastolic.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.bpDiastolicIndex, rowIndex, false);
                }
                Number realmGet$hrResting = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$hrResting();
                if (realmGet$hrResting != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.hrRestingIndex, rowIndex, realmGet$hrResting.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.hrRestingIndex, rowIndex, false);
                }
                Float realmGet$hrVariability = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$hrVariability();
                if (realmGet$hrVariability != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.hrVariabilityIndex, rowIndex, realmGet$hrVariability, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.hrVariabilityIndex, rowIndex, false);
                }
                Float realmGet$weightBMI = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$weightBMI();
                if (realmGet$weightBMI != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.weightBMIIndex, rowIndex, realmGet$weightBMI, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.weightBMIIndex, rowIndex, false);
                }
                Float realmGet$weight = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$weight();
                if (realmGet$weight != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.weightIndex, rowIndex, realmGet$weight, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.weightIndex, rowIndex, false);
                }
                String realmGet$weightType = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$weightType();
                if (realmGet$weightType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.weightTypeIndex, rowIndex, realmGet$weightType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.weightTypeIndex, rowIndex, false);
                }
                Float realmGet$weightWaterPercent = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$weightWaterPercent();
                if (realmGet$weightWaterPercent != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.weightWaterPercentIndex, rowIndex, realmGet$weightWaterPercent, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.weightWaterPercentIndex, rowIndex, false);
                }
                Float realmGet$weightBodyfatPercent = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$weightBodyfatPercent();
                if (realmGet$weightBodyfatPercent != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.weightBodyfatPercentIndex, rowIndex, realmGet$weightBodyfatPercent, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.weightBodyfatPercentIndex, rowIndex, false);
                }
                Float realmGet$weightMuscleMass = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$weightMuscleMass();
                if (realmGet$weightMuscleMass != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.weightMuscleMassIndex, rowIndex, realmGet$weightMuscleMass, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.weightMuscleMassIndex, rowIndex, false);
                }
                String realmGet$weightMuscleMassType = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$weightMuscleMassType();
                if (realmGet$weightMuscleMassType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.weightMuscleMassTypeIndex, rowIndex, realmGet$weightMuscleMassType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.weightMuscleMassTypeIndex, rowIndex, false);
                }
                Float realmGet$weightBoneMass = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$weightBoneMass();
                if (realmGet$weightBoneMass != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.weightBoneMassIndex, rowIndex, realmGet$weightBoneMass, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.weightBoneMassIndex, rowIndex, false);
                }
                String realmGet$weightBoneMassType = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$weightBoneMassType();
                if (realmGet$weightBoneMassType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.weightBoneMassTypeIndex, rowIndex, realmGet$weightBoneMassType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.weightBoneMassTypeIndex, rowIndex, false);
                }
                Float realmGet$sleepHoursTotal = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$sleepHoursTotal();
                if (realmGet$sleepHoursTotal != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.sleepHoursTotalIndex, rowIndex, realmGet$sleepHoursTotal, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sleepHoursTotalIndex, rowIndex, false);
                }
                Float realmGet$sleepHoursDeep = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$sleepHoursDeep();
                if (realmGet$sleepHoursDeep != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.sleepHoursDeepIndex, rowIndex, realmGet$sleepHoursDeep, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sleepHoursDeepIndex, rowIndex, false);
                }
                Float realmGet$sleepHoursAwake = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$sleepHoursAwake();
                if (realmGet$sleepHoursAwake != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.sleepHoursAwakeIndex, rowIndex, realmGet$sleepHoursAwake, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sleepHoursAwakeIndex, rowIndex, false);
                }
                Number realmGet$sleepTimesAwakened = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$sleepTimesAwakened();
                if (realmGet$sleepTimesAwakened != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.sleepTimesAwakenedIndex, rowIndex, realmGet$sleepTimesAwakened.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sleepTimesAwakenedIndex, rowIndex, false);
                }
                String realmGet$sleepAmount = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$sleepAmount();
                if (realmGet$sleepAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sleepAmountIndex, rowIndex, realmGet$sleepAmount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sleepAmountIndex, rowIndex, false);
                }
                String realmGet$sleepQuality = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$sleepQuality();
                if (realmGet$sleepQuality != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sleepQualityIndex, rowIndex, realmGet$sleepQuality, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sleepQualityIndex, rowIndex, false);
                }
                // Calories, like the other integer fields, are widened to long before the native
                // write or set to null.
                Number realmGet$nutritionTotalCalories = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$nutritionTotalCalories();
                if (realmGet$nutritionTotalCalories != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.nutritionTotalCaloriesIndex, rowIndex, realmGet$nutritionTotalCalories.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nutritionTotalCaloriesIndex, rowIndex, false);
                }
                Float realmGet$nutritionTotalCarbs = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$nutritionTotalCarbs();
                if (realmGet$nutritionTotalCarbs != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.nutritionTotalCarbsIndex, rowIndex, realmGet$nutritionTotalCarbs, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nutritionTotalCarbsIndex, rowIndex, false);
                }
                Float realmGet$nutritionTotalFats = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$nutritionTotalFats();
                if (realmGet$nutritionTotalFats != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.nutritionTotalFatsIndex, rowIndex, realmGet$nutritionTotalFats, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nutritionTotalFatsIndex, rowIndex, false);
                }
                Float realmGet$nutritionTotalProteins = ((com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) object).realmGet$nutritionTotalProteins();
                if (realmGet$nutritionTotalProteins != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.nutritionTotalProteinsIndex, rowIndex, realmGet$nutritionTotalProteins, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nutritionTotalProteinsIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged DailyVital holding the current values of realmObject's row. cache maps
     * each source object to its copy and to the smallest depth at which it was met, so a source
     * reached several times yields one copy. Returns null for a null source or when currentDepth
     * exceeds maxDepth. With maxDepth 0, a top-level call at depth 0 still copies, and a call at
     * depth 1 returns null.
     */
    public static DailyVital createDetachedCopy(DailyVital realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Looked up by the source object. equals here compares path, table and row index, so with
        // a hash-based map two proxy instances for the same row share one entry.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DailyVital unmanagedObject;
        if (cachedObject == null) {
            // First visit: a new plain object is registered together with the depth it was met at,
            // before its fields are filled.
            unmanagedObject = new DailyVital();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Met again at the same or a greater depth, the earlier copy is reused unchanged;
                // for example, cached at depth 2 and met at depth 3.
                return (DailyVital) cachedObject.object;
            }
            // Reached only when currentDepth is below the cached minDepth. For example, cached at
            // depth 2 and met again at depth 1, the same object is refilled instead of replaced.
            unmanagedObject = (DailyVital) cachedObject.object;
            // Recording the shallower depth means later visits at that depth or deeper reuse the
            // copy without refilling it.
            cachedObject.minDepth = currentDepth;
        }
        // Both casts rely on DailyVital implementing the proxy interface, which lets the plain
        // object be filled through realmSet$ and the source be read through realmGet$.
        com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface unmanagedCopy = (com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) unmanagedObject;
        com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface realmSource = (com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) realmObject;
        // Each getter reads the live row, so the copy holds the values as they are at the time of
        // this call.
        unmanagedCopy.realmSet$dateString(realmSource.realmGet$dateString());
        unmanagedCopy.realmSet$steps(realmSource.realmGet$steps());
        unmanagedCopy.realmSet$stress(realmSource.realmGet$stress());
        unmanagedCopy.realmSet$notes(realmSource.realmGet$notes());
        unmanagedCopy.realmSet$bpSystolic(realmSource.realmGet$bpSystolic());
        unmanagedCopy.realmSet$bpDiastolic(realmSource.realmGet$bpDiastolic());
        unmanagedCopy.realmSet$hrResting(realmSource.realmGet$hrResting());
        unmanagedCopy.realmSet$hrVariability(realmSource.realmGet$hrVariability());
        unmanagedCopy.realmSet$weightBMI(realmSource.realmGet$weightBMI());
        unmanagedCopy.realmSet$weight(realmSource.realmGet$weight());
        unmanagedCopy.realmSet$weightType(realmSource.realmGet$weightType());
        unmanagedCopy.realmSet$weightWaterPercent(realmSource.realmGet$weightWaterPercent());
        unmanagedCopy.realmSet$weightBodyfatPercent(realmSource.realmGet$weightBodyfatPercent());
        unmanagedCopy.realmSet$weightMuscleMass(realmSource.realmGet$weightMuscleMass());
        unmanagedCopy.realmSet$weightMuscleMassType(realmSource.realmGet$weightMuscleMassType());
        unmanagedCopy.realmSet$weightBoneMass(realmSource.realmGet$weightBoneMass());
        unmanagedCopy.realmSet$weightBoneMassType(realmSource.realmGet$weightBoneMassType());
        unmanagedCopy.realmSet$sleepHoursTotal(realmSource.realmGet$sleepHoursTotal());
        unmanagedCopy.realmSet$sleepHoursDeep(realmSource.realmGet$sleepHoursDeep());
        unmanagedCopy.realmSet$sleepHoursAwake(realmSource.realmGet$sleepHoursAwake());
        unmanagedCopy.realmSet$sleepTimesAwakened(realmSource.realmGet$sleepTimesAwakened());
        unmanagedCopy.realmSet$sleepAmount(realmSource.realmGet$sleepAmount());
        unmanagedCopy.realmSet$sleepQuality(realmSource.realmGet$sleepQuality());
        unmanagedCopy.realmSet$nutritionTotalCalories(realmSource.realmGet$nutritionTotalCalories());
        unmanagedCopy.realmSet$nutritionTotalCarbs(realmSource.realmGet$nutritionTotalCarbs());
        unmanagedCopy.realmSet$nutritionTotalFats(realmSource.realmGet$nutritionTotalFats());
        unmanagedCopy.realmSet$nutritionTotalProteins(realmSource.realmGet$nutritionTotalProteins());

        // Returns the copy, including a cached one refilled on the shallower-depth path.
        return unmanagedObject;
    }

    /**
     * Wraps an existing row in a new proxy. The proxy constructor takes its state from the
     * thread-local object context rather than from arguments. So the context is loaded with this
     * realm, the row, DailyVital's column info, acceptDefaultValue false and an empty exclude list
     * just before construction, and cleared right after.
     */
    @SuppressWarnings("cast")
    private static com_bradetia_FinalSurge_models_DailyVitalRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Default values are not accepted while the proxy is constructed
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // false refuses default values: setter calls made while the proxy is still being built are
        // dropped, so they cannot overwrite the row being wrapped.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DailyVital.class), false, Collections.<String> emptyList());
        com_bradetia_FinalSurge_models_DailyVitalRealmProxy obj = new com_bradetia_FinalSurge_models_DailyVitalRealmProxy();
        // Clearing keeps the next proxy constructed on this thread from picking up this row's
        // context.
        objectContext.clear();
        return obj;
    }

    /**
     * Entry point for copying a DailyVital into realm. A proxy owned by a Realm on another thread
     * is refused with IllegalArgumentException, and one owned by a Realm at the same path is
     * returned as is. An object already copied in this operation returns its earlier copy from
     * cache; anything else goes to copy.
     */
    @SuppressWarnings("cast")
    public static DailyVital copyOrUpdate(Realm realm, DailyVitalColumnInfo columnInfo, DailyVital object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // The thread check comes before the path check, so a proxy for the same file but
                // opened on another thread is also refused.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
                }
                // Same file path: the object is already stored there, so it is returned without a
                // copy and without a cache entry.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Cache hits let one source object met several times in a single operation end up as one
        // row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DailyVital) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from newObject's values and returns a proxy bound to it. Values are
     * gathered into an OsObjectBuilder by column index, and createNewObject makes the row in one
     * step. The new proxy is then put in cache under newObject, so later lookups in the same
     * operation reuse it.
     */
    public static DailyVital copy(Realm realm, DailyVitalColumnInfo columnInfo, DailyVital newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // copy is public, so this check also covers callers that reach it without going through
        // copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DailyVital) cachedRealmObject;
        }

        com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface realmObjectSource = (com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) newObject;

        Table table = realm.getTable(DailyVital.class);
        // Given the table, the highest column index and the import flags, the builder collects
        // values per column until createNewObject is called.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.dateStringIndex, realmObjectSource.realmGet$dateString());
        // Nullable Integer fields are passed as they are, null included, rather than skipped as in
        // insert.
        builder.addInteger(columnInfo.stepsIndex, realmObjectSource.realmGet$steps());
        builder.addString(columnInfo.stressIndex, realmObjectSource.realmGet$stress());
        builder.addString(columnInfo.notesIndex, realmObjectSource.realmGet$notes());
        builder.addInteger(columnInfo.bpSystolicIndex, realmObjectSource.realmGet$bpSystolic());
        builder.addInteger(columnInfo.bpDiastolicIndex, realmObjectSource.realmGet$bpDiastolic());
        builder.addInteger(columnInfo.hrRestingIndex, realmObjectSource.realmGet$hrResting());
        // Float fields go to addFloat the same way, null included.
        builder.addFloat(columnInfo.hrVariabilityIndex, realmObjectSource.realmGet$hrVariability());
        builder.addFloat(columnInfo.weightBMIIndex, realmObjectSource.realmGet$weightBMI());
        builder.addFloat(columnInfo.weightIndex, realmObjectSource.realmGet$weight());
        builder.addString(columnInfo.weightTypeIndex, realmObjectSource.realmGet$weightType());
        builder.addFloat(columnInfo.weightWaterPercentIndex, realmObjectSource.realmGet$weightWaterPercent());
        builder.addFloat(columnInfo.weightBodyfatPercentIndex, realmObjectSource.realmGet$weightBodyfatPercent());
        builder.addFloat(columnInfo.weightMuscleMassIndex, realmObjectSource.realmGet$weightMuscleMass());
        builder.addString(columnInfo.weightMuscleMassTypeIndex, realmObjectSource.realmGet$weightMuscleMassType());
        builder.addFloat(columnInfo.weightBoneMassIndex, realmObjectSource.realmGet$weightBoneMass());
        builder.addString(columnInfo.weightBoneMassTypeIndex, realmObjectSource.realmGet$weightBoneMassType());
        builder.addFloat(columnInfo.sleepHoursTotalIndex, realmObjectSource.realmGet$sleepHoursTotal());
        builder.addFloat(columnInfo.sleepHoursDeepIndex, realmObjectSource.realmGet$sleepHoursDeep());
        builder.addFloat(columnInfo.sleepHoursAwakeIndex, realmObjectSource.realmGet$sleepHoursAwake());
        builder.addInteger(columnInfo.sleepTimesAwakenedIndex, realmObjectSource.realmGet$sleepTimesAwakened());
        // The two sleep text columns go through addString like every other string field.
        builder.addString(columnInfo.sleepAmountIndex, realmObjectSource.realmGet$sleepAmount());
        builder.addString(columnInfo.sleepQualityIndex, realmObjectSource.realmGet$sleepQuality());
        builder.addInteger(columnInfo.nutritionTotalCaloriesIndex, realmObjectSource.realmGet$nutritionTotalCalories());
        builder.addFloat(columnInfo.nutritionTotalCarbsIndex, realmObjectSource.realmGet$nutritionTotalCarbs());
        builder.addFloat(columnInfo.nutritionTotalFatsIndex, realmObjectSource.realmGet$nutritionTotalFats());
        builder.addFloat(columnInfo.nutritionTotalProteinsIndex, realmObjectSource.realmGet$nutritionTotalProteins());

        // createNewObject runs only after all 27 values are added; newProxyInstance then binds a
        // fresh proxy to that row.
        com_bradetia_FinalSurge_models_DailyVitalRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Cached under the source object, so a repeated source maps to this same proxy.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Builds the column index table for an opened schema; each call returns a new
     * DailyVitalColumnInfo.
     */
    public static DailyVitalColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DailyVitalColumnInfo(schemaInfo);
    }

    /**
     * Reads one JSON object from reader into a plain DailyVital, then passes it to
     * realm.copyToRealm and returns the managed result. Member names are matched exactly and
     * case-sensitively. Unknown members are skipped, a JSON null sets the field to null, and an
     * absent member leaves the plain object's field as constructed. If a name appears twice, the
     * later value wins because its setter simply runs again.
     */
    public static DailyVital createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Filled while unmanaged, so nothing reaches the Realm until the whole object has been
        // read; a parse error part way leaves the Realm untouched by this call.
        final DailyVital obj = new DailyVital();
        com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface objProxy = (com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) obj;
        // Consumes the opening brace; the reader must be positioned at the start of an object, or
        // beginObject throws.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("dateString")) {
                // peek tells a value apart from a JSON null; a null token must still be consumed
                // with skipValue to keep the reader in step.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$dateString((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$dateString(null);
                }
            } else if (name.equals("steps")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextInt throws when the value cannot be represented exactly as an int, for
                    // example 8000.5, and the exception ends the whole parse.
                    objProxy.realmSet$steps((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$steps(null);
                }
            } else if (name.equals("stress")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$stress((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$stress(null);
                }
            } else if (name.equals("notes")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$notes((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$notes(null);
                }
            } else if (name.equals("bpSystolic")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$bpSystolic((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$bpSystolic(null);
                }
            } else if (name.equals("bpDiastolic")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$bpDiastolic((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$bpDiastolic(null);
                }
            } else if (name.equals("hrResting")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$hrResting((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$hrResting(null);
                }
            } else if (name.equals("hrVariability")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextDouble is narrowed to float, so 0.1 read from JSON is stored as the
                    // nearest float, about 0.100000001.
                    objProxy.realmSet$hrVariability((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$hrVariability(null);
                }
            } else if (name.equals("weightBMI")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$weightBMI((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$weightBMI(null);
                }
            } else if (name.equals("weight")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$weight((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$weight(null);
                }
            } else if (name.equals("weightType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$weightType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$weightType(null);
                }
            } else if (name.equals("weightWaterPercent")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$weightWaterPercent((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$weightWaterPercent(null);
                }
            } else if (name.equals("weightBodyfatPercent")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$weightBodyfatPercent((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$weightBodyfatPercent(null);
                }
            } else if (name.equals("weightMuscleMass")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$weightMuscleMass((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$weightMuscleMass(null);
                }
            } else if (name.equals("weightMuscleMassType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$weightMuscleMassType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$weightMuscleMassType(null);
                }
            } else if (name.equals("weightBoneMass")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$weightBoneMass((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$weightBoneMass(null);
                }
            } else if (name.equals("weightBoneMassType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$weightBoneMassType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$weightBoneMassType(null);
                }
            } else if (name.equals("sleepHoursTotal")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sleepHoursTotal((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$sleepHoursTotal(null);
                }
            } else if (name.equals("sleepHoursDeep")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sleepHoursDeep((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$sleepHoursDeep(null);
                }
            } else if (name.equals("sleepHoursAwake")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sleepHoursAwake((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$sleepHoursAwake(null);
                }
            } else if (name.equals("sleepTimesAwakened")) {
                if (reader.peek() != JsonToken.NULL) {
                    // Integer count read the same way as steps; a fractional value makes nextInt
                    // throw.
                    objProxy.realmSet$sleepTimesAwakened((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$sleepTimesAwakened(null);
                }
            } else if (name.equals("sleepAmount")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sleepAmount((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$sleepAmount(null);
                }
            } else if (name.equals("sleepQuality")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sleepQuality((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$sleepQuality(null);
                }
            } else if (name.equals("nutritionTotalCalories")) {
                if (reader.peek() != JsonToken.NULL) {
                    // Calories are read with nextInt, while the three nutrition totals below use
                    // nextDouble narrowed to float.
                    objProxy.realmSet$nutritionTotalCalories((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$nutritionTotalCalories(null);
                }
            } else if (name.equals("nutritionTotalCarbs")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$nutritionTotalCarbs((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$nutritionTotalCarbs(null);
                }
            } else if (name.equals("nutritionTotalFats")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$nutritionTotalFats((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$nutritionTotalFats(null);
                }
            } else if (name.equals("nutritionTotalProteins")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$nutritionTotalProteins((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$nutritionTotalProteins(null);
                }
            } else {
                // Unknown member: skipValue consumes its whole value, nested objects and arrays
                // included, so parsing resumes at the next member.
                reader.skipValue();
            }
        }
        // Consumes the closing brace; anything after it is left in the reader for the caller.
        reader.endObject();
        // copyToRealm needs an open write transaction on realm; the returned object is the managed
        // copy, not obj itself.
        return realm.copyToRealm(obj);
    }

    /**
     * Creates a managed DailyVital row first and then applies the JSON members to it through the
     * proxy's setters, one column write per member present. has tells an absent key, which leaves
     * the column as created, apart from an explicit JSON null, which clears it.
     */
    @SuppressWarnings("cast")
    public static DailyVital createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No fields are listed as excluded when the object is created.
        final List<String> excludeFields = Collections.<String> emptyList();
        // The row exists before any member is read. A JSONException thrown part way leaves a row
        // with only the earlier members applied, unless the surrounding transaction is cancelled.
        DailyVital obj = realm.createObjectInternal(DailyVital.class, true, excludeFields);
        final com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface objProxy = (com_bradetia_FinalSurge_models_DailyVitalRealmProxyInterface) obj;
        // The same pattern holds for each of the 27 keys: skip when absent, set null when the
        // value is JSON null, otherwise convert and set.
        if (json.has("dateString")) {
            if (json.isNull("dateString")) {
                objProxy.realmSet$dateString(null);
            } else {
                objProxy.realmSet$dateString((String) json.getString("dateString"));
            }
        }
        if (json.has("steps")) {
            if (json.isNull("steps")) {
                objProxy.realmSet$steps(null);
            } else {
                // getInt converts the member to an int or throws JSONException when it cannot. The
                // value then goes through the managed setter, which writes it to the row at once.
                objProxy.realmSet$steps((int) json.getInt("steps"));
            }
        }
        if (json.has("stress")) {
            if (json.isNull("stress")) {
                objProxy.realmSet$stress(null);
            } else {
                objProxy.realmSet$stress((String) json.getString("stress"));
            }
        }
        if (json.has("notes")) {
            if (json.isNull("notes")) {
                objProxy.realmSet$notes(null);
            } else {
                objProxy.realmSet$notes((String) json.getString("notes"));
            }
        }
        if (json.has("bpSystolic")) {
            if (json.isNull("bpSystolic")) {
                objProxy.realmSet$bpSystolic(null);
            } else {
                objProxy.realmSet$bpSystolic((int) json.getInt("bpSystolic"));
            }
        }
        if (json.has("bpDiastolic")) {
            if (json.isNull("bpDiastolic")) {
                objProxy.realmSet$bpDiastolic(null);
            } else {
                objProxy.realmSet$bpDiastolic((int) json.getInt("bpDiastolic"));
            }
        }
        if (json.has("hrResting")) {
            if (json.isNull("hrResting")) {
                objProxy.realmSet$hrResting(null);
            } else {
                objProxy.realmSet$hrResting((int) json.getInt("hrResting"));
            }
        }
        if (json.has("hrVariability")) {
            if (json.isNull("hrVariability")) {
                objProxy.realmSet$hrVariability(null);
            } else {
                // getDouble is narrowed to float before it is stored, as in the stream reader.
                objProxy.realmSet$hrVariability((float) json.getDouble("hrVariability"));
            }
        }
        if (json.has("weightBMI")) {
            if (json.isNull("weightBMI")) {
                objProxy.realmSet$weightBMI(null);
            } else {
                objProxy.realmSet$weightBMI((float) json.getDouble("weightBMI"));
            }
        }
        if (json.has("weight")) {
            if (json.isNull("weight")) {
                objProxy.realmSet$weight(null);
            } else {
                objProxy.realmSet$weight((float) json.getDouble("weight"));
            }
        }
        if (json.has("weightType")) {
            if (json.isNull("weightType")) {
                objProxy.realmSet$weightType(null);
            } else {
                objProxy.realmSet$weightType((String) json.getString("weightType"));
            }
        }
        if (json.has("weightWaterPercent")) {
            if (json.isNull("weightWaterPercent")) {
                objProxy.realmSet$weightWaterPercent(null);
            } else {
                objProxy.realmSet$weightWaterPercent((float) json.getDouble("weightWaterPercent"));
            }
        }
        if (json.has("weightBodyfatPercent")) {
            if (json.isNull("weightBodyfatPercent")) {
                objProxy.realmSet$weightBodyfatPercent(null);
            } else {
                objProxy.realmSet$weightBodyfatPercent((float) json.getDouble("weightBodyfatPercent"));
            }
        }
        if (json.has("weightMuscleMass")) {
            if (json.isNull("weightMuscleMass")) {
                objProxy.realmSet$weightMuscleMass(null);
            } else {
                objProxy.realmSet$weightMuscleMass((float) json.getDouble("weightMuscleMass"));
            }
        }
        if (json.has("weightMuscleMassType")) {
            if (json.isNull("weightMuscleMassType")) {
                objProxy.realmSet$weightMuscleMassType(null);
            } else {
                objProxy.realmSet$weightMuscleMassType((String) json.getString("weightMuscleMassType"));
            }
        }
        if (json.has("weightBoneMass")) {
            if (json.isNull("weightBoneMass")) {
                objProxy.realmSet$weightBoneMass(null);
            } else {
                objProxy.realmSet$weightBoneMass((float) json.getDouble("weightBoneMass"));
            }
        }
        if (json.has("weightBoneMassType")) {
            if (json.isNull("weightBoneMassType")) {
                objProxy.realmSet$weightBoneMassType(null);
            } else {
                objProxy.realmSet$weightBoneMassType((String) json.getString("weightBoneMassType"));
            }
        }
        if (json.has("sleepHoursTotal")) {
            if (json.isNull("sleepHoursTotal")) {
                objProxy.realmSet$sleepHoursTotal(null);
            } else {
                objProxy.realmSet$sleepHoursTotal((float) json.getDouble("sleepHoursTotal"));
            }
        }
        if (json.has("sleepHoursDeep")) {
            if (json.isNull("sleepHoursDeep")) {
                objProxy.realmSet$sleepHoursDeep(null);
            } else {
                objProxy.realmSet$sleepHoursDeep((float) json.getDouble("sleepHoursDeep"));
            }
        }
        if (json.has("sleepHoursAwake")) {
            if (json.isNull("sleepHoursAwake")) {
                objProxy.realmSet$sleepHoursAwake(null);
            } else {
                objProxy.realmSet$sleepHoursAwake((float) json.getDouble("sleepHoursAwake"));
            }
        }
        if (json.has("sleepTimesAwakened")) {
            if (json.isNull("sleepTimesAwakened")) {
                objProxy.realmSet$sleepTimesAwakened(null);
            } else {
                // Converted with getInt like the other integer keys; the value is written to the
                // row at once.
                objProxy.realmSet$sleepTimesAwakened((int) json.getInt("sleepTimesAwakened"));
            }
        }
        if (json.has("sleepAmount")) {
            if (json.isNull("sleepAmount")) {
                objProxy.realmSet$sleepAmount(null);
            } else {
                objProxy.realmSet$sleepAmount((String) json.getString("sleepAmount"));
            }
        }
        if (json.has("sleepQuality")) {
            if (json.isNull("sleepQuality")) {
                objProxy.realmSet$sleepQuality(null);
            } else {
                objProxy.realmSet$sleepQuality((String) json.getString("sleepQuality"));
            }
        }
        if (json.has("nutritionTotalCalories")) {
            if (json.isNull("nutritionTotalCalories")) {
                objProxy.realmSet$nutritionTotalCalories(null);
            } else {
                // Calories use getInt; the three nutrition keys that follow use getDouble narrowed
                // to float.
                objProxy.realmSet$nutritionTotalCalories((int) json.getInt("nutritionTotalCalories"));
            }
        }
        if (json.has("nutritionTotalCarbs")) {
            if (json.isNull("nutritionTotalCarbs")) {
                objProxy.realmSet$nutritionTotalCarbs(null);
            } else {
                objProxy.realmSet$nutritionTotalCarbs((float) json.getDouble("nutritionTotalCarbs"));
            }
        }
        if (json.has("nutritionTotalFats")) {
            if (json.isNull("nutritionTotalFats")) {
                objProxy.realmSet$nutritionTotalFats(null);
            } else {
                objProxy.realmSet$nutritionTotalFats((float) json.getDouble("nutritionTotalFats"));
            }
        }
        if (json.has("nutritionTotalProteins")) {
            if (json.isNull("nutritionTotalProteins")) {
                objProxy.realmSet$nutritionTotalProteins(null);
            } else {
                objProxy.realmSet$nutritionTotalProteins((float) json.getDouble("nutritionTotalProteins"));
            }
        }
        // Returns the managed object itself; no copy is made.
        return obj;
    }

    /**
     * Renders every field as a {name:value} pair, comma-separated, inside "DailyVital =
     * proxy[...]", and writes null for empty fields; for example, the output begins DailyVital =
     * proxy[{dateString:null},{steps:8000}. An invalid object yields just "Invalid object", and no
     * row is read.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first because each getter below starts with checkIfValid and would fail on an
        // object that is no longer valid.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DailyVital = proxy[");
        stringBuilder.append("{dateString:");
        // Each getter is called twice per field, once for the null test and once for the value,
        // and both calls read the row.
        stringBuilder.append(realmGet$dateString() != null ? realmGet$dateString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{steps:");
        stringBuilder.append(realmGet$steps() != null ? realmGet$steps() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stress:");
        stringBuilder.append(realmGet$stress() != null ? realmGet$stress() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notes:");
        stringBuilder.append(realmGet$notes() != null ? realmGet$notes() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bpSystolic:");
        stringBuilder.append(realmGet$bpSystolic() != null ? realmGet$bpSystolic() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bpDiastolic:");
        stringBuilder.append(realmGet$bpDiastolic() != null ? realmGet$bpDiastolic() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hrResting:");
        stringBuilder.append(realmGet$hrResting() != null ? realmGet$hrResting() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hrVariability:");
        stringBuilder.append(realmGet$hrVariability() != null ? realmGet$hrVariability() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{weightBMI:");
        stringBuilder.append(realmGet$weightBMI() != null ? realmGet$weightBMI() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{weight:");
        stringBuilder.append(realmGet$weight() != null ? realmGet$weight() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{weightType:");
        stringBuilder.append(realmGet$weightType() != null ? realmGet$weightType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{weightWaterPercent:");
        stringBuilder.append(realmGet$weightWaterPercent() != null ? realmGet$weightWaterPercent() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{weightBodyfatPercent:");
        stringBuilder.append(realmGet$weightBodyfatPercent() != null ? realmGet$weightBodyfatPercent() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{weightMuscleMass:");
        stringBuilder.append(realmGet$weightMuscleMass() != null ? realmGet$weightMuscleMass() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{weightMuscleMassType:");
        stringBuilder.append(realmGet$weightMuscleMassType() != null ? realmGet$weightMuscleMassType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{weightBoneMass:");
        stringBuilder.append(realmGet$weightBoneMass() != null ? realmGet$weightBoneMass() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{weightBoneMassType:");
        stringBuilder.append(realmGet$weightBoneMassType() != null ? realmGet$weightBoneMassType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sleepHoursTotal:");
        stringBuilder.append(realmGet$sleepHoursTotal() != null ? realmGet$sleepHoursTotal() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sleepHoursDeep:");
        stringBuilder.append(realmGet$sleepHoursDeep() != null ? realmGet$sleepHoursDeep() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sleepHoursAwake:");
        stringBuilder.append(realmGet$sleepHoursAwake() != null ? realmGet$sleepHoursAwake() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sleepTimesAwakened:");
        stringBuilder.append(realmGet$sleepTimesAwakened() != null ? realmGet$sleepTimesAwakened() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sleepAmount:");
        stringBuilder.append(realmGet$sleepAmount() != null ? realmGet$sleepAmount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sleepQuality:");
        stringBuilder.append(realmGet$sleepQuality() != null ? realmGet$sleepQuality() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nutritionTotalCalories:");
        stringBuilder.append(realmGet$nutritionTotalCalories() != null ? realmGet$nutritionTotalCalories() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nutritionTotalCarbs:");
        stringBuilder.append(realmGet$nutritionTotalCarbs() != null ? realmGet$nutritionTotalCarbs() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nutritionTotalFats:");
        stringBuilder.append(realmGet$nutritionTotalFats() != null ? realmGet$nutritionTotalFats() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nutritionTotalProteins:");
        stringBuilder.append(realmGet$nutritionTotalProteins() != null ? realmGet$nutritionTotalProteins() : "null");
        stringBuilder.append("}");
        // The closing bracket follows the last pair with no trailing comma, because each comma is
        // appended only between pairs.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the state set by realm$injectObjectContext; it is null until that method has run.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the same identity that equals compares: Realm file path, table name and row index.
     * Proxies for the same row therefore hash alike whatever their field values. Starting from 17,
     * each part is folded in as 31 times the running result plus the part's hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        // A null path or table name contributes 0 instead of throwing.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int: the high half is XORed into the low half, and the
        // low 32 bits are kept. Index 4294967298 has high half 1 and low half 2, giving 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are the same class and point at the same row index of the
     * same table in the same Realm file. Field values are not compared, so two rows holding
     * identical values are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared, so a plain DailyVital is never equal to a proxy, even when its
        // values match the row.
        if (o == null || getClass() != o.getClass()) return false;
        com_bradetia_FinalSurge_models_DailyVitalRealmProxy aDailyVital = (com_bradetia_FinalSurge_models_DailyVitalRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aDailyVital.proxyState.getRealm$realm().getPath();
        // Null-tolerant comparison: two null paths count as equal, and a null against a non-null
        // path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDailyVital.proxyState.getRow$realm().getTable().getName();
        // Table names are compared the same null-tolerant way.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row index is compared last; with path and table already equal, matching indexes mean the
        // same row.
        if (proxyState.getRow$realm().getIndex() != aDailyVital.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Returns the same class name string used in createExpectedObjectSchemaInfo and
     * DailyVitalColumnInfo.
     */
    public static String getSimpleClassName() {
        return "DailyVital";
    }

    /**
     * Exposes that class name again as a constant field, which must stay equal to
     * getSimpleClassName's result.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "DailyVital";
    }
}
