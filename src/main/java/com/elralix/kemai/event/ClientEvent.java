/*
 * Groups customer-related message types as static nested classes, so each one is created without
 * an outer ClientEvent instance. Most carry public fields that the sender fills before handing the
 * object on. The empty ones, such as EditTags, AddClientEvent and SetLookedEvent, signal by their
 * type alone.
 */
package com.elralix.kemai.event;

import com.elralix.kemai.model.db.ModelClientListBean;

import java.util.List;

/**
 * 客户事件通知
 */
public class ClientEvent {
    public static class Picker {
        public ModelClientListBean model;//客户实体类
        public String customerId;//客户ID
        public String customerName;//客户姓名
    }

    /**
     * 修改客户标签列表
     */
    public static class EditTags {
    }

    /**
     * 删除客户
     */
    public static class DelClientEvent {
        /**
         * clientId is a long here, while UpdateFlagEvent keeps its clientId as a String, so
         * receivers must not compare the two directly.
         */
        public long clientId;
    }

    //更新客户
    public static class UpdateFlagEvent {
        public String clientId;
        public int flagIndex;
    }

    public static class EditCustomer {
        public long clientId;
        public String clientName;
        public String clientCompany;
    }

    public static class AddClientToCompanyEvent {
    }

    /**
     * 回填客户列表数据
     */
    public static class AddRelationClientEvent {
        /**
         * 添加客户的数据
         */
        public List<ModelClientListBean> dataChoice;
        /**
         * position is an int and reads as 0 if the sender never sets it, which looks the same as
         * the first item.
         */
        public int position;
    }

    /**
     * 回填客户标签数据
     */
    public static class AddLabelClientEvent {
        /**
         * 添加客户的数据
         */
        public List<ModelClientListBean> dataChoice;
    }

    public static class IntentCustomerHomeEvent{
        public String uuid;
    }

    public static class AddClientEvent {}

    /** The phone's contacts have been seen (multi-select from the contacts); the lists drop their "new" marks. */
    public static class SetLookedEvent {}
}
