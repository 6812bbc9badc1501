/*
 * Declares the callback contracts through which schedule business code hands results back to the
 * screens. Each nested interface covers one operation. Add, delete and update calls report through
 * a pair of success and failure methods. Queries hand back the found schedule, event lists or date
 * strings. The category, trade and subscription calls pass the loaded model together with a
 * boolean. The interfaces hold no state and impose no call order; the code that invokes them
 * decides which method fires and when.
 */
package com.elralix.kemai.biz.callback;

import com.elralix.kemai.model.BaseModel;
import com.elralix.kemai.model.ModelCategoryList;
import com.elralix.kemai.model.ModelTradeActivityList;
import com.elralix.kemai.model.ModelTradeList;
import com.elralix.kemai.model.ModelUserSubcibe;
import com.elralix.kemai.model.db.ModelSchedule;
import com.elralix.kemai.model.db.ModelScheduleListBean;
import com.elralix.kemai.view.calendar.weekview.WeekViewEvent;

import java.util.List;

public interface ScheduleUI {

    /**
     * 添加日程
     */
    public interface ScheduleAddListener {

        public void scheduleAddSuccess();

        public void scheduleAddFailed();

    }

    /**
     * 删除日程
     */
    public interface ScheduleDelListener {

        public void scheduleDelSuccess();

        public void scheduleDelFailed();

    }

    /**
     * 更新日程
     */
    public interface ScheduleUpdateListener {

        public void scheduleUpdateSuccess();

        public void scheduleUpdateFailed();

    }

    /**
     * 添加日程
     */
    public interface ScheduleAddNewListener {

        public void scheduleAddNewSuccess();

        public void scheduleAddNewFailed();

    }

    /**
     * 更新日程new
     */
    public interface ScheduleUpdateNewListener {

        public void scheduleUpdateNewSuccess();

        public void scheduleUpdateNewFailed();

    }

    /**
     * 查询schedule
     */
    public interface ScheduleFindByIdListener {

        public void findScheduleByIdBack(ModelSchedule modelSchedule);

    }

    /**
     * 获取月数据不分类型
     */
    public interface GetMonthAllTypeScheduleListener {

        public void onGetAllSchedule(
                List<ModelScheduleListBean> modelScheduleListBeanList);

    }

    /**
     * 查询周数据
     */
    public interface ScheduleFindWeekListener {

        /**
         * Receives the week's events as one list; the overload below receives them split into two
         * lists, startEventList and endEventList, so an implementation must handle both shapes.
         */
        public void findWeekScheduleBack(List<WeekViewEvent> weekViewEventList);

        public void findWeekScheduleBack(List<WeekViewEvent> startEventList,
                                         List<WeekViewEvent> endEventList);

    }

    /**
     * 查询日数据
     */
    public interface ScheduleFindDayListener {

        /**
         * Offers the same two shapes as the week listener: a single list, or a pair of lists.
         */
        public void findDayScheduleBack(List<WeekViewEvent> weekViewEventList);

        public void findDayScheduleBack(List<WeekViewEvent> startEventList,
                                        List<WeekViewEvent> endEventList);
    }

    /**
     * 查询所有数据
     */
    public interface ScheduleFindAllEventListener {

        /**
         * Dates arrive as plain strings, so any parsing is left to the implementer.
         */
        public void findAllEventSchedule(List<String> scheduleDateList);

    }

    /**
     * 查询当前日程是否被删除
     */
    public interface ScheduleCheckListener {
        public void checkSchedule(boolean delete);
    }

    public interface ScheduleGetCategoryListListener {
        /**
         * The model comes with a separate success flag, so a failed load can be told apart without
         * inspecting the model.
         */
        public void onGetCategoryList(ModelCategoryList modelCategoryList, boolean success);
    }

    public interface ScheduleGetTradeListListener {
        public void onGetTradeList(ModelTradeList modelTradeList, boolean success);
    }

    public interface ScheduleGetTradeActivityListListener {
        public void onGetTradeActivityList(ModelTradeActivityList modelTradeActivityList, boolean success);
    }

    public interface ScheduleSubmitTradeListener {
        /**
         * Receives the raw BaseModel response instead of a success and failure pair, so the
         * outcome has to be read from the model itself.
         */
        public void onSubmitTrade(BaseModel baseModel);
    }

    public interface ScheduleGetUserSubcibeListener {
        /**
         * Unlike its neighbours, the boolean passed here is named mode, not success.
         */
        public void onGetUserSubcibe(ModelUserSubcibe modelUserSubcibe, boolean mode);
    }

    public interface ScheduleSubmitSubscibeRemindListener {
        public void onsubmitSubscibeRemind(BaseModel baseModel);
    }
}
