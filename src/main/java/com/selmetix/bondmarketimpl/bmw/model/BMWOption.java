package com.selmetix.bondmarketimpl.bmw.model;

import java.util.List;
import java.util.Vector;

import app.bbq.subscribe.BBQSubIndicator;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import windinfo.android.f5.net.bbq.network.SqlInput;

/**
 * One board of the bond market watch (BMW): its title, the filter that always applies, the
 * choices the user picks by index (sort, sub type, period, and the period of the latest day), and
 * the matrix's row and column filters. BMWUIState applies them to a request and to a subscription.
 */
public class BMWOption {
    private final String title;
    private final Filter baseFilter;
    private final Param sortParam;
    private final Param subTypeParam;
    private final Param periodParam;
    private final Param latestPeriodParam;
    private final List<Filter> rowFilters;
    private final List<Filter> columnFilters;

    public BMWOption(String title, Filter baseFilter, Param sortParam, Param subTypeParam, Param periodParam,
            Param latestPeriodParam, List<Filter> rowFilters, List<Filter> columnFilters) {
        this.title = title;
        this.baseFilter = baseFilter;
        this.sortParam = sortParam;
        this.subTypeParam = subTypeParam;
        this.periodParam = periodParam;
        this.latestPeriodParam = latestPeriodParam;
        this.rowFilters = rowFilters;
        this.columnFilters = columnFilters;
    }

    public String getTitle() {
        return title;
    }

    public Filter getBaseFilter() {
        return baseFilter;
    }

    public Param getSortParam() {
        return sortParam;
    }

    /** Null where the board has no sub types. */
    /** The sub tabs over the matrix: the sort choices, which a tab picks by its index. */
    public Param getSubTab() {
        return sortParam;
    }

    public Param getSubTypeParam() {
        return subTypeParam;
    }

    public Param getPeriodParam() {
        return periodParam;
    }

    public Param getLatestPeriodParam() {
        return latestPeriodParam;
    }

    public List<Filter> getRowFilters() {
        return rowFilters;
    }

    public List<Filter> getColumnFilters() {
        return columnFilters;
    }

    /** A named filter: what it adds to a query and to a subscription's indicators. */
    public static class Filter {
        private final String name;
        private final Function1<SqlInput, Unit> requestApplier;
        private final Function1<Vector<BBQSubIndicator>, Unit> indicatorApplier;

        public Filter(String name, Function1<SqlInput, Unit> requestApplier,
                Function1<Vector<BBQSubIndicator>, Unit> indicatorApplier) {
            this.name = name;
            this.requestApplier = requestApplier;
            this.indicatorApplier = indicatorApplier;
        }

        public String getName() {
            return name;
        }

        public Function1<SqlInput, Unit> getRequestApplier() {
            return requestApplier;
        }

        public Function1<Vector<BBQSubIndicator>, Unit> getIndicatorApplier() {
            return indicatorApplier;
        }
    }

    /** A choice among filters by index; an index outside the list applies nothing. */
    public static class Param {
        private final List<Filter> filters;

        public Param(List<Filter> filters) {
            this.filters = filters;
        }

        public List<Filter> getFilters() {
            return filters;
        }

        public void applyToRequest(SqlInput sqlInput, int index) {
            if (index >= 0 && index < filters.size()) {
                filters.get(index).getRequestApplier().invoke(sqlInput);
            }
        }

        public void applyToIndicators(Vector<BBQSubIndicator> indicators, int index) {
            if (index >= 0 && index < filters.size()) {
                filters.get(index).getIndicatorApplier().invoke(indicators);
            }
        }
    }
}
