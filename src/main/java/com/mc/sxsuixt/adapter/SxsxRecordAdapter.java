/*
 * Binds each SxsxRecordEntity to one row of the given layout for BaseQuickAdapter. Each row gets
 * the entity's title and a time range built from its start and end times.
 */
package com.mc.sxsuixt.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mc.sxsuixt.R;
import com.mc.sxsuixt.data.SxsxRecordEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class SxsxRecordAdapter extends BaseQuickAdapter<SxsxRecordEntity, BaseViewHolder> {

    /**
     * One formatter is reused for every row. The pattern renders the date and a 24-hour clock in
     * the default locale.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    public SxsxRecordAdapter() {
        super(R.layout.ap9ru8, null);
    }



    @Override
    protected void convert(@NonNull BaseViewHolder holder, @NonNull SxsxRecordEntity item) {
        holder.setText(R.id.tv_title, item.getTitle());
        // Both times are read as epoch milliseconds and formatted in the device's default time
        // zone. The two strings are then joined with " - ".
        String start = dateFormat.format(new Date(item.getStartTime()));
        String end = dateFormat.format(new Date(item.getEndTime()));
        holder.setText(R.id.tv_time, start + " - " + end);
    }
}
