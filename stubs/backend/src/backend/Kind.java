// Stand-in for the app's retailer back end (which cannot be had here), written from the app's calls.
package backend;

/**
 * The four order flows. One order model serves them all; a kind names its endpoints, its Dashboard
 * keys and its line list. Approving an order moves one balance of each line's item:
 * admin orders bring it to the retailer (quantity or outstanding goes up, a CR row),
 * FOS orders take it from the retailer to the FOS (it goes down, a DR row).
 */
public enum Kind {
    ADMIN_OUTSTANDING("RetailerToAdminOutStandingOrder", "AdminRetailerOutStandingOrder",
            "RetailerToAdminOutStandingOrderStatusList", true, false),
    ADMIN_ITEM("RetailerToAdminOrder", "AdminRetailerOrder", "RetailerToAdminItemOrderStatusList", false, false),
    FOS_OUTSTANDING("RetailerToFosOutStandingOrder", "FosRetailerOutStandingOrder",
            "RetailerToFosOutStandingOrderStatusList", true, true),
    FOS_ITEM("RetailerToFosOrder", "FosRetailerOrder", "RetailerToFosItemOrderStatusList", false, true);

    /** Endpoint base name (SELECT/CREATE; + "List" for the lines, + "ApprovalOrCancel" for the actions). */
    public final String base;
    /** Dashboard key counting today's orders; + "TblDTO" is the CREATE header key. */
    public final String dash;
    /** Dashboard key of the status names. */
    public final String statusList;
    /** Lines carry amounts against outstanding, or quantities of stock. */
    public final boolean outstanding;
    /** The counterpart is a FOS (FosId, FosApproval) rather than the admin. */
    public final boolean fos;

    Kind(String base, String dash, String statusList, boolean outstanding, boolean fos) {
        this.base = base;
        this.dash = dash;
        this.statusList = statusList;
        this.outstanding = outstanding;
        this.fos = fos;
    }

    /** "AdminRetailerOrder" -> "AdminRetailerTotalOrder": the Dashboard key counting all orders. */
    public String totalKey() {
        return dash.substring(0, dash.length() - "Order".length()) + "TotalOrder";
    }
}
