/*
 * Copies three layout ids from the module's R class into named constants. The private constructor
 * keeps the class from being instantiated.
 */
package com.ixvovo.mmrmtransaction;

/**
 * Layout resource ids of the transaction module.
 */
public final class LayoutResources {
    /**
     * setViewHolder in the transaction adapter inflates this layout for record rows and for any
     * view type other than the section header.
     */
    public static final int formview_item_record_view = R.layout.formview_item_record_view;
    public static final int transaction_formview_item_entries_view = R.layout.transaction_formview_item_entries_view;
    public static final int view_section_header = R.layout.view_section_header;

    private LayoutResources() {
    }
}
