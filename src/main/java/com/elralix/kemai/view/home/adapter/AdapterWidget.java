/*
 * Feeds an AdapterView with home-screen shortcut tiles from a list of KMWidget records. getView
 * inflates or reuses an item_widget row, shows the widget's name, picks the icon from the widget's
 * integer type and disables the row when the name is blank. A click on an enabled row sends the
 * same type through intentByType to the screen it opens, and type 0 first asks for camera
 * permission through the owning fragment. The list and the fragment come in through the
 * constructor as shared references. detch clears and drops both, and after that getCount reports
 * zero.
 */
package com.elralix.kemai.view.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.kmhelper.permission.IKMPermissionCallBack;
import com.elralix.kemai.view.calendar.CalendarActivity;
import com.elralix.kemai.view.camera.MyCameraActivity;
import com.elralix.kemai.view.client.ClientWebViewActivity;
import com.elralix.kemai.view.clientmap.ClientMapActivity;
import com.elralix.kemai.view.home.IWidgetBiz;
import com.elralix.kemai.view.home.WidgetFragment;
import com.elralix.kemai.view.note.TimeLineActivity;
import com.elralix.kemai.view.sms.SelectTemplateActivity;

import j2w.team.J2WHelper;

import java.util.List;

import kmt.sqlite.kemai.KMWidget;

public class AdapterWidget extends BaseAdapter {
    /**
     * Held by reference, not copied, so detch's clear() also empties the list the caller passed
     * in.
     */
    private List<KMWidget> widgetList = null;
    /**
     * Only the scan tile uses this, as the host for the camera permission request; it is null
     * after detch.
     */
    WidgetFragment widgetFragment = null;

    public AdapterWidget(WidgetFragment widgetFragment, List<KMWidget> widgetList) {
        this.widgetList = widgetList;
        this.widgetFragment = widgetFragment;
    }

    /**
     * Releases the list and the fragment. Afterwards getCount returns 0, but getItem and getView
     * must not be called. A second call is harmless because of the null check.
     */
    public void detch() {
        if (widgetList != null) {
            widgetList.clear();
            widgetList = null;
        }
        widgetFragment = null;
    }

    @Override
    public int getCount() {
        // The null check keeps the count at 0 after detch.
        return widgetList != null ? widgetList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this has no null guard, so it relies on being asked only for positions
        // below getCount.
        return widgetList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list order changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final KMWidget widgetModel = widgetList.get(position);
        if (widgetModel == null)
            return null;
        ViewHolder holder;
        // Child views are looked up only when a row is freshly inflated; recycled rows reuse the
        // holder stored in the tag. Every view state below must therefore be reset on each bind.
        if (convertView == null) {
            // Inflated with no parent, so the layout_* attributes on item_widget's root are not
            // applied.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_widget, null);
            holder = new ViewHolder();
            holder.tvWidget = (TextView) convertView.findViewById(R.id.tv_widget);
            holder.ivWidget = (ImageView) convertView.findViewById(R.id.iv_widget);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.itemLayout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvWidget.setText(widgetModel.getName());
        setBackground(holder.ivWidget, widgetModel.getType());

        // Both branches are needed because a recycled row keeps its previous enabled state. A
        // disabled row does not fire its click listener on touch, so blank-name entries act as
        // inert placeholders.
        if (StringUtils.isBlank(widgetModel.getName())) {
            holder.itemLayout.setEnabled(false);
        } else {
            holder.itemLayout.setEnabled(true);
        }

        // A fresh listener is set on every bind so that a recycled row routes to this position's
        // type, captured through the final widgetModel.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                intentByType(widgetModel.getType());
            }
        });

        return convertView;
    }

    /**
     * Caches a row's three child views so findViewById runs only once per inflated row.
     */
    class ViewHolder {
        public TextView tvWidget;
        public ImageView ivWidget;
        public LinearLayout itemLayout;
    }

    /**
     * Types 0–3 and 5 set a fixed drawable and force VISIBLE, which undoes an INVISIBLE left on a
     * recycled row by type 6 or 7. Types 6 and 7 keep the image slot's space but draw nothing. Any
     * other type changes nothing here.
     */
    private void setBackground(ImageView imageView, int type) {
        switch (type) {
            // 二维码扫描
            case 0:
                imageView.setImageDrawable(KMHelper.getInstance().getResources().getDrawable(R.mipmap.icon_widget_scan));
                imageView.setVisibility(View.VISIBLE);
                break;
            // 查看我的备忘
            case 1:
                imageView.setImageDrawable(KMHelper.getInstance().getResources().getDrawable(R.mipmap.icon_widget_note));
                imageView.setVisibility(View.VISIBLE);
                break;
            // 伙伴
            case 2:
                imageView.setImageDrawable(KMHelper.getInstance().getResources().getDrawable(R.mipmap.icon_widget_look));
                imageView.setVisibility(View.VISIBLE);
                break;
            // 地图
            case 3:
                imageView.setImageDrawable(KMHelper.getInstance().getResources().getDrawable(R.mipmap.icon_widget_map));
                imageView.setVisibility(View.VISIBLE);
                break;
            // 日历
            case 4:
                // The calendar tile uses no fixed drawable: the image view goes to the biz layer's
                // getTodayDay, and its visibility is not set here.
                IWidgetBiz widgetBiz = J2WHelper.biz(IWidgetBiz.class);
                widgetBiz.getTodayDay(imageView);
                break;
            // 群发短信
            case 5:
                imageView.setImageDrawable(KMHelper.getInstance().getResources().getDrawable(R.mipmap.icon_widget_sms));
                imageView.setVisibility(View.VISIBLE);
                break;
            case 6:
            case 7:
                imageView.setImageDrawable(KMHelper.getInstance().getResources().getDrawable(R.mipmap.icon_widget_sms));
                imageView.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Only types 0–5 launch a screen. Types 6, 7 and any other value do nothing, so those tiles
     * stay inert even when enabled.
     */
    private void intentByType(int type) {
        switch (type) {
            // 二维码扫描
            case 0:
                intentToScan();
                break;
            // 查看我的备忘
            case 1:
                intentToMyNote();
                break;
            // 伙伴
            case 2:
                intentToFind();
                break;
            // 地图
            case 3:
                intentToMap();
                break;
            // 日历
            case 4:
                intentToCalender();
                break;
            // 群发短信
            case 5:
                intentBulkSMS();
                break;
            default:
                break;
        }
    }

    private void intentBulkSMS() {
        SelectTemplateActivity.intent();
    }

    /**
     * 跳转照相机，二维码扫描
     */
    private void intentToScan() {
        // The camera screen opens only from the callback, which the permission helper invokes for
        // widgetFragment.
        KMHelper.kmPermission().requestCameraPermission(widgetFragment, new IKMPermissionCallBack() {
            @Override
            public void callback() {
                MyCameraActivity.intent(0);
            }
        });
    }

    private void intentToMyNote() {
        TimeLineActivity.intent();
    }

    private void intentToFind() {
        ClientWebViewActivity.getInstance("typeCompanyBuss", "");
    }

    private void intentToMap() {
        ClientMapActivity.intent();
    }

    private void intentToCalender() {
        CalendarActivity.intent();
    }
}
