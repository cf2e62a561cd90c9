/*
 * Collects the filters for a housework query and turns them into string query parameters through
 * toQueryMap. It carries no JSON annotations. Its public mutable fields are read when toQueryMap
 * runs, so changes made before the call show up in the map. The mask constructor defaults only
 * paging and sorting: page 1, 100 per page, sorted by schedule_datetime ascending.
 */
package app.data.family;

import com.google.gson.internal.bind.util.ISO8601Utils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GetHouseworkReq {
    public boolean finished;
    public List<Integer> assigneeUserIds;
    public Date startDate;
    public Date endDate;
    public int page;
    public int perPage;
    public String sort;
    public String direction;

    public GetHouseworkReq(boolean finished, List<Integer> assigneeUserIDs, Date startDate, Date endDate, int page, int perPage, String sort, String direction) {
        this.finished = finished;
        this.assigneeUserIds = assigneeUserIDs;
        this.startDate = startDate;
        this.endDate = endDate;
        this.page = page;
        this.perPage = perPage;
        this.sort = sort;
        this.direction = direction;
    }

    // Arguments whose bit is set in mask are replaced by their default values.
    public GetHouseworkReq(boolean finished, List assigneeUserIDs, Date startDate, Date endDate, int page, int perPage, String sort, String direction, int mask, DefaultConstructorMarker marker) {
        // Only bits 16, 32, 64 and 128 are tested, so finished, the assignee list and both dates
        // are always taken as passed. Mask 240 defaults all four of the rest.
        this(finished, assigneeUserIDs, startDate, endDate,
                (mask & 16) != 0 ? 1 : page,
                (mask & 32) != 0 ? 100 : perPage,
                (mask & 64) != 0 ? "schedule_datetime" : sort,
                (mask & 128) != 0 ? "asc" : direction);
    }

    public final HashMap<String, String> toQueryMap() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("finished", String.valueOf(this.finished));
        // An empty list leaves assignee_user_ids out of the map rather than sending an empty
        // value.
        if (!this.assigneeUserIds.isEmpty()) {
            // Ids are joined with commas and no prefix or suffix, and limit -1 means no
            // truncation, so [3, 7] becomes "3,7".
            map.put("assignee_user_ids", CollectionsKt.joinToString(this.assigneeUserIds, ",", "", "", -1, "...", null));
        }

        // ISO8601Utils.format renders the date in UTC without milliseconds, ending in Z. since
        // carries the start date and before carries the end date.
        String formatted = ISO8601Utils.format(this.startDate);
        map.put("since", formatted);
        formatted = ISO8601Utils.format(this.endDate);
        map.put("before", formatted);
        // Page and perPage become decimal strings; for example, page 1 and perPage 100 give "1"
        // and "100".
        map.put("page", String.valueOf(this.page));
        map.put("per_page", String.valueOf(this.perPage));
        map.put("sort", this.sort);
        map.put("direction", this.direction);
        return map;
    }

    public String toString() {
        return "GetHouseworkReq(finished=" + this.finished + ", assigneeUserIDs=" + this.assigneeUserIds + ", startDate=" + this.startDate + ", endDate=" + this.endDate + ", page=" + this.page + ", perPage=" + this.perPage + ", sort=" + this.sort + ", direction=" + this.direction + ")";
    }

    public int hashCode() {
        // Uses the same multiplier-31 fold as the other holders, starting with finished as 1 or 0.
        int finishedHash = this.finished ? 1 : 0;

        int result = finishedHash * 31;
        List<Integer> ids = this.assigneeUserIds;
        result = (result + (ids != null ? ids.hashCode() : 0)) * 31;
        Date date = this.startDate;
        result = (result + (date != null ? date.hashCode() : 0)) * 31;
        date = this.endDate;
        result = (((result + (date != null ? date.hashCode() : 0)) * 31 + this.page) * 31 + this.perPage) * 31;
        String text = this.sort;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.direction;
        return result + (text != null ? text.hashCode() : 0);
    }

    public boolean equals(final Object other) {
        if (this != other) {
            if (other instanceof GetHouseworkReq) {
                GetHouseworkReq that = (GetHouseworkReq) other;
                if (this.finished == that.finished && Intrinsics.areEqual(this.assigneeUserIds, that.assigneeUserIds) && Intrinsics.areEqual(this.startDate, that.startDate) && Intrinsics.areEqual(this.endDate, that.endDate) && this.page == that.page && this.perPage == that.perPage && Intrinsics.areEqual(this.sort, that.sort) && Intrinsics.areEqual(this.direction, that.direction)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
