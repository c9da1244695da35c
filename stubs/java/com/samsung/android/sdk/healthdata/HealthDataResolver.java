// Stand-in for the Samsung Health SDK's HealthDataResolver: reads and daily aggregates over the records HealthDataStore holds.
package com.samsung.android.sdk.healthdata;

import android.os.Handler;

import java.io.Closeable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.function.IntPredicate;
import java.util.function.Predicate;

public class HealthDataResolver {

    private final Handler handler;

    /** Results go to the given handler, or to the calling thread's looper when it is null. */
    public HealthDataResolver(HealthDataStore store, Handler handler) {
        // The store argument is not used here, so reads work before any connection; in the Samsung
        // Health SDK the resolver works through that store's connection.
        this.handler = handler != null ? handler : HealthDataStore.callerHandler();
    }

    public HealthResultHolder<ReadResult> read(ReadRequest request) {
        List<HealthData> rows = new ArrayList<>();
        for (Map<String, Object> record : matching(request.dataType, request.filter)) rows.add(new HealthData(record));
        return new HealthResultHolder<>(new ReadResult(rows), handler);
    }

    /**
     * One row a day, in day order, for the days that have records: the day (yyyy-MM-dd, local to the record's
     * time offset, or to this device's zone when it has none) under the time group's alias, and each function's
     * value over that day's records under its alias. A field no record of the day has gives no value.
     */
    public HealthResultHolder<AggregateResult> aggregate(AggregateRequest request) {
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        dayFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        TreeMap<String, List<Map<String, Object>>> days = new TreeMap<>();
        for (Map<String, Object> record : matching(request.dataType, request.filter)) {
            if (!(record.get(request.timeProperty) instanceof Number)) continue;
            long time = ((Number) record.get(request.timeProperty)).longValue();
            Object offset = record.get(request.offsetProperty);
            long local = time + (offset instanceof Number ? ((Number) offset).longValue() : TimeZone.getDefault().getOffset(time));
            days.computeIfAbsent(dayFormat.format(new Date(local)), day -> new ArrayList<>()).add(record);
        }
        List<HealthData> rows = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> day : days.entrySet()) {
            Map<String, Object> row = new HashMap<>();
            row.put(request.timeAlias, day.getKey());
            for (AggregateRequest.Function function : request.functions) {
                Object value = function.apply(day.getValue());
                if (value != null) row.put(function.alias, value);
            }
            rows.add(new HealthData(row));
        }
        return new HealthResultHolder<>(new AggregateResult(request.dataType, rows), handler);
    }

    private static List<Map<String, Object>> matching(String dataType, Filter filter) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> record : HealthDataStore.records(dataType)) {
            if (filter == null || filter.predicate.test(record)) result.add(record);
        }
        return result;
    }

    /**
     * Only and plus the two inclusive comparisons exist here; the SDK's Filter also offers eq,
     * greaterThan, lessThan, or, not and in.
     */
    public static class Filter {

        private final Predicate<Map<String, Object>> predicate;

        private Filter(Predicate<Map<String, Object>> predicate) {
            this.predicate = predicate;
        }

        public static Filter and(Filter... filters) {
            return new Filter(record -> {
                for (Filter filter : filters) if (!filter.predicate.test(record)) return false;
                return true;
            });
        }

        public static Filter greaterThanEquals(String property, Object value) {
            return compare(property, value, order -> order >= 0);
        }

        public static Filter lessThanEquals(String property, Object value) {
            return compare(property, value, order -> order <= 0);
        }

        /** A record without the property never matches. */
        @SuppressWarnings("unchecked")
        private static Filter compare(String property, Object value, IntPredicate accept) {
            return new Filter(record -> {
                Object stored = record.get(property);
                if (stored == null) return false;
                int order = stored instanceof Number && value instanceof Number
                    ? Double.compare(((Number) stored).doubleValue(), ((Number) value).doubleValue())
                    : ((Comparable<Object>) stored).compareTo(value);
                return accept.test(order);
            });
        }
    }

    public static class ReadRequest {

        private final String dataType;
        private final Filter filter;

        private ReadRequest(String dataType, Filter filter) {
            this.dataType = dataType;
            this.filter = filter;
        }

        public static class Builder {

            private String dataType;
            private Filter filter;

            public Builder setDataType(String dataType) {
                this.dataType = dataType;
                return this;
            }

            public Builder setFilter(Filter filter) {
                this.filter = filter;
                return this;
            }

            public ReadRequest build() {
                return new ReadRequest(dataType, filter);
            }
        }
    }

    public static class AggregateRequest {

        private final String dataType;
        private final Filter filter;
        private final String timeProperty;
        private final String offsetProperty;
        private final String timeAlias;
        private final List<Function> functions;

        private AggregateRequest(Builder builder) {
            dataType = builder.dataType;
            filter = builder.filter;
            timeProperty = builder.timeProperty;
            offsetProperty = builder.offsetProperty;
            timeAlias = builder.timeAlias;
            functions = new ArrayList<>(builder.functions);
        }

        /**
         * DAILY is the only unit here; the SDK also has units such as hourly, weekly and monthly.
         */
        public enum TimeGroupUnit {
            DAILY
        }

        /**
         * The SDK also offers MIN, MAX and COUNT; a request here can only sum or average.
         */
        public enum AggregateFunction {
            SUM, AVG
        }

        private static final class Function {

            private final AggregateFunction function;
            private final String property;
            private final String alias;

            private Function(AggregateFunction function, String property, String alias) {
                this.function = function;
                this.property = property;
                this.alias = alias;
            }

            /** A sum of whole numbers stays a Long; any other sum, and every average, is a Double. */
            private Object apply(List<Map<String, Object>> records) {
                double sum = 0;
                long wholeSum = 0;
                int count = 0;
                boolean whole = true;
                for (Map<String, Object> record : records) {
                    if (!(record.get(property) instanceof Number)) continue;
                    Number value = (Number) record.get(property);
                    sum += value.doubleValue();
                    wholeSum += value.longValue();
                    whole &= value instanceof Long || value instanceof Integer;
                    count++;
                }
                if (count == 0) return null;
                if (function == AggregateFunction.AVG) return sum / count;
                return whole ? (Object) wholeSum : (Object) sum;
            }
        }

        public static class Builder {

            private String dataType;
            private Filter filter;
            private String timeProperty;
            private String offsetProperty;
            private String timeAlias;
            private final List<Function> functions = new ArrayList<>();

            public Builder setDataType(String dataType) {
                this.dataType = dataType;
                return this;
            }

            public Builder setFilter(Filter filter) {
                this.filter = filter;
                return this;
            }

            /** Only single days are grouped: the unit is DAILY and the amount 1. */
            public Builder setTimeGroup(TimeGroupUnit unit, int amount, String timeProperty, String offsetProperty, String alias) {
                this.timeProperty = timeProperty;
                this.offsetProperty = offsetProperty;
                this.timeAlias = alias;
                return this;
            }

            public Builder addFunction(AggregateFunction function, String property, String alias) {
                functions.add(new Function(function, property, alias));
                return this;
            }

            public AggregateRequest build() {
                return new AggregateRequest(this);
            }
        }
    }

    public static class ReadResult implements Iterable<HealthData> {

        private final List<HealthData> rows;

        ReadResult(List<HealthData> rows) {
            this.rows = rows;
        }

        @Override
        public Iterator<HealthData> iterator() {
            return rows.iterator();
        }
    }

    public static class AggregateResult implements Iterable<HealthData>, Closeable {

        private final String dataType;
        private final List<HealthData> rows;

        AggregateResult(String dataType, List<HealthData> rows) {
            this.dataType = dataType;
            this.rows = rows;
        }

        public String getDataType() {
            return dataType;
        }

        @Override
        public Iterator<HealthData> iterator() {
            return rows.iterator();
        }

        /**
         * Closing does nothing here, as the rows are a plain list; in the SDK close releases the
         * result's underlying cursor.
         */
        @Override
        public void close() {
        }
    }
}
