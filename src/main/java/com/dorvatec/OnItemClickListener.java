/*
 * Receives a tapped StockListModel through separate item and child callbacks.
 */
package com.dorvatec;

import com.dorvatec.DataModels.StockListModel;

public interface OnItemClickListener {

    void onItemClick(StockListModel item);
    void onChildItemClick(StockListModel item);
}
