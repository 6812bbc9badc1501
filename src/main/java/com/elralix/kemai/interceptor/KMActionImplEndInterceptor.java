/*
 * Records a customer activity entry after each service method carrying the ActionType annotation
 * finishes, then asks the client-list biz to reload the recent customers. interceptEnd reads the
 * annotation value and casts the call's arguments to the customer, note, schedule or id that value
 * implies. It fills one KMCustomerAction with a customer id, an actionID and a content string,
 * then saves it through addActoin. getAction supplies that record and reads the two DB fields,
 * which interceptEnd must set before calling it. Any failed check returns early, so no entry is
 * written and no list refresh happens.
 */
package com.elralix.kemai.interceptor;

import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.db.ICustomerActionDB;
import com.elralix.kemai.db.ICustomerDB;
import com.elralix.kemai.db.ITagDB;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.home.IManagerClientBiz;

import j2w.team.core.plugin.ImplEndInterceptor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Method;
import java.util.List;

import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerAction;
import kmt.sqlite.kemai.KMNote;
import kmt.sqlite.kemai.KMSchedule;
import kmt.sqlite.kemai.KMTag;

public class KMActionImplEndInterceptor implements ImplEndInterceptor {

    /**
     * Action store, looked up again on every annotated call; each case saves through it and
     * getAction reads the existing record from it.
     */
    ICustomerActionDB iCustomerActionDB;

    /**
     * Customer store that getAction uses to confirm the customer exists; it stays null until the
     * first annotated call sets it.
     */
    ICustomerDB iCustomerDB;

    /**
     * 记录客户动态，写入的 actionID:
     * 扫一扫   1     Add_Customer_Name_Card
     * 添加客户 2     Add_Customer
     * 淘名片   3     Add_Customer_Tao_Name_Card
     * 好友雷达 20    Add_Customer_Friend_Radar
     * 编辑客户 4     Update_Customer
     * 呼出 5  呼入 6  添加现场记录 7
     * 添加 备注 8   Add_Note
     * 添加 日程 9   Add_Schedule
     * 分享客户 10  Share_Customer
     * 设置客户标签 11  Set_Customer_Tag
     * 直接发名片 12   Send_Customer_Name_Card
     * 分享名片 13   Share_Name_Card
     * 删除备注 14   Delete_Note
     * 删除日程 15   Delete_Schedule
     * 接受名片 16   Accept_Name_Card
     * 恢复客户 17   Recover_Customer
     * 添加团队客户 18   Add_Customer_Group
     * 离职销毁客户 19   Customer_Destroyed_Resign
     * 同员工正名注册 21   Add_Customer_Team_Register
     */
    @Override
    public <T> void interceptEnd(String moduleName, Class<T> clazz, Method method, Object[] args, Object obj) {

        // getAnnotation only finds ActionType because it has runtime retention; methods without it
        // are ignored with no record and no refresh.
        ActionType action = method.getAnnotation(ActionType.class);
        if (null != action) {
            // Both stores are set before the switch because getAction reads them; calling
            // getAction before this point on the first call would hit null fields.
            iCustomerActionDB = KMHelper.impl(ICustomerActionDB.class);
            iCustomerDB = KMHelper.impl(ICustomerDB.class);

            // Annotation values with no case here, such as the default 0, write nothing but still
            // reach the list refresh after the switch.
            switch (action.value()) {
                // Values 1, 2, 3 and 20 share one branch, and the actionID it records comes from
                // the customer's addMethod rather than from the annotation value.
                case 1:
                case 2:
                case 3:
                case 20:

                    //添加客户
                    KMCustomer kmCustomer = (KMCustomer) args[0];
                    // Argument 0 must be the saved KMCustomer; a null customer, or one without an
                    // id yet, leaves nothing to record.
                    if (kmCustomer != null && kmCustomer.getId() != null) {
                        KMCustomerAction kmCustomerAction = getAction(kmCustomer.getId());
                        if (kmCustomerAction != null) {

                            // Mapping: addMethod 0 gives 2, 1 gives 1, 2 gives 3 and 7 gives 20.
                            // For example, a customer with addMethod 7 is logged as 20 even when
                            // the annotation said 1. Any other addMethod keeps whatever actionID
                            // the record from getAction already held.
                            switch (kmCustomer.getAddMethod()) {
                                case 0:
                                    kmCustomerAction.setActionID(2); //添加客户
                                    break;
                                case 1:
                                    kmCustomerAction.setActionID(1); //扫一扫
                                    break;
                                case 2:
                                    kmCustomerAction.setActionID(3); //淘名片
                                    break;
                                case 7:
                                    kmCustomerAction.setActionID(20); //好友雷达
                                    break;
                            }
                            kmCustomerAction.setCid(kmCustomer.getId());
                            kmCustomerAction.setContent("");
                            // The record may be the one already stored for this customer, changed
                            // in place, because getAction returns the existing entry when there is
                            // one.
                            iCustomerActionDB.addActoin(kmCustomerAction);
                        } else {
                            // Returning instead of breaking also skips the recent-client refresh
                            // at the end; every early return below works the same way.
                            return;
                        }
                    } else {
                        return;
                    }
                    break;
                case 4: {
                    //编辑客户
                    long customerId = (long) args[0];
                    // Argument 0 is unboxed by the (long) cast, so it must be a Long: an Integer
                    // throws ClassCastException and null throws NullPointerException. Ids below 1
                    // record nothing.
                    if (customerId >= 1) {
                        KMCustomerAction kmCustomerAction = getAction(customerId);
                        if (kmCustomerAction != null) {
                            kmCustomerAction.setCid(customerId);
                            kmCustomerAction.setActionID(4); //编辑客户
                            kmCustomerAction.setContent("");
                            iCustomerActionDB.addActoin(kmCustomerAction);
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
                break;
                // Value 40 takes a KMCustomer like the add cases, but it records actionID 4, the
                // code the list above gives for editing a customer.
                case 40: {
                    //快捷添加客户
                    KMCustomer kc = (KMCustomer) args[0];
                    if (kc != null && kc.getId() != null) {
                        KMCustomerAction kmCustomerAction = getAction(kc.getId());
                        if (kmCustomerAction != null) {
                            kmCustomerAction.setCid(kc.getId());
                            kmCustomerAction.setActionID(4); //编辑客户
                            kmCustomerAction.setContent("");
                            iCustomerActionDB.addActoin(kmCustomerAction);
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
                break;
                // Values 5, 6 and 7 share one branch. Argument 0 is the customer id as a Long and
                // argument 1 is the call type as an Integer. The recorded actionID comes from the
                // call type, not from the annotation value.
                case 5:
                case 6:
                case 7:
                    //呼出 => 5  呼入 => 6  添加现场记录 => 7
                    long customerId = (long) args[0];
                    int callType = (Integer) args[1];
                    // Both the id and the call type must be at least 1 before anything is
                    // recorded.
                    if (customerId >= 1 && callType >= 1) {
                        KMCustomerAction kmCustomerAction = getAction(customerId);
                        if (kmCustomerAction != null) {
                            kmCustomerAction.setCid(customerId);
                            kmCustomerAction.setContent("");

                            // callType 1 gives 5, 2 gives 6 and 4 gives 7; for example, a call
                            // with callType 2 stores actionID 6 whatever the annotation value was.
                            switch (callType) {
                                case 1:
                                    kmCustomerAction.setActionID(5); //呼出
                                    break;
                                case 2:
                                    kmCustomerAction.setActionID(6); //呼入
                                    break;
                                case 4:
                                    kmCustomerAction.setActionID(7); //添加现场记录
                                    break;
                                // Any other callType, such as 3, saves the record with the
                                // actionID it already had.
                                default:
                                    break;
                            }

                            iCustomerActionDB.addActoin(kmCustomerAction);
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                    break;
                case 8:
                    //添加 备注
                    KMNote kmNote = (KMNote) args[0];
                    // Note and schedule cases key on the cid held inside the note or schedule,
                    // where 0 means there is no customer to log against.
                    if (kmNote != null && kmNote.getCid() != 0) {
                        KMCustomerAction kmCustomerAction = getAction(kmNote.getCid());
                        if (kmCustomerAction != null) {
                            kmCustomerAction.setCid(kmNote.getCid());
                            kmCustomerAction.setActionID(8); //添加备注
                            // The content is the note text, and a blank note text is stored as an
                            // empty string.
                            kmCustomerAction.setContent(StringUtils.isBlank(kmNote.getNoteContent()) ? "" : kmNote.getNoteContent());
                            iCustomerActionDB.addActoin(kmCustomerAction);
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                    break;
                case 9:
                    //添加 日程
                    KMSchedule kmSchedule = (KMSchedule) args[0];
                    // Same pattern as notes, with the schedule title as the content.
                    if (kmSchedule != null && kmSchedule.getCid() != 0) {
                        KMCustomerAction kmCustomerAction = getAction(kmSchedule.getCid());
                        if (kmCustomerAction != null) {
                            kmCustomerAction.setCid(kmSchedule.getCid());
                            kmCustomerAction.setActionID(9); //添加日程
                            kmCustomerAction.setContent(StringUtils.isBlank(kmSchedule.getScheduleTitle()) ? "" : kmSchedule.getScheduleTitle());
                            iCustomerActionDB.addActoin(kmCustomerAction);
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                    break;
                // Cases 10, 12, 13, 16 to 19 and 21 follow the case 4 pattern: a Long id in
                // argument 0 that must be at least 1, the annotation's own value as actionID, and
                // empty content.
                case 10:
                    //分享客户
                    long customerId10 = (long) args[0];
                    if (customerId10 >= 1) {
                        KMCustomerAction kmCustomerAction = getAction(customerId10);
                        if (kmCustomerAction != null) {
                            kmCustomerAction.setCid(customerId10);
                            kmCustomerAction.setActionID(10); //分享客户
                            kmCustomerAction.setContent("");
                            iCustomerActionDB.addActoin(kmCustomerAction);
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                    break;
                case 11:
                    //设置客户标签
                    long customerId11 = (long) args[0];
                    // Argument 1 is the list of tag ids whose names become the content.
                    List<Long> listTag = (List<Long>) args[1];
                    if (customerId11 >= 1) {
                        KMCustomerAction kmCustomerAction = getAction(customerId11);
                        if (kmCustomerAction != null) {
                            // Tag names are joined with commas in list order: ids [3, 7] whose
                            // tags are named A and B give content A,B, and an empty list gives an
                            // empty string.
                            int count = listTag.size();
                            StringBuilder builder = new StringBuilder();

                            KMTag tag;
                            for (int i = 0; i < count; i++) {
                                // Each id costs one getTag call, so the number of lookups grows
                                // with the list length.
                                tag = KMHelper.impl(ITagDB.class).getTag(listTag.get(i));
                                builder.append(tag.getName());
                                // The comma goes only between names, so none trails the last one.
                                if (i != count - 1) {
                                    builder.append(",");
                                }
                            }
                            kmCustomerAction.setCid(customerId11);
                            kmCustomerAction.setActionID(11); //设置客户标签
                            kmCustomerAction.setContent(builder.toString());
                            iCustomerActionDB.addActoin(kmCustomerAction);
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                    break;
                case 12:
                    //直接发名片
                    long customerId12 = (long) args[0];

                    if (customerId12 >= 1) {
                        KMCustomerAction kmCustomerAction = getAction(customerId12);
                        if (kmCustomerAction != null) {
                            kmCustomerAction.setCid(customerId12);
                            kmCustomerAction.setActionID(12); //直接发名片
                            kmCustomerAction.setContent("");
                            iCustomerActionDB.addActoin(kmCustomerAction);
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                    break;
                case 13:
                    //分享名片
                    long customerId13 = (long) args[0];
                    if (customerId13 >= 1) {
                        KMCustomerAction kmCustomerAction = getAction(customerId13);
                        if (kmCustomerAction != null) {
                            kmCustomerAction.setCid(customerId13);
                            kmCustomerAction.setActionID(13); //分享名片
                            kmCustomerAction.setContent("");
                            iCustomerActionDB.addActoin(kmCustomerAction);
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                    break;
                case 14:
                    //删除备注
                    KMNote deleteNote = (KMNote) args[0];
                    if (deleteNote != null && deleteNote.getCid() != 0) {
                        KMCustomerAction kmCustomerAction = getAction(deleteNote.getCid());
                        if (kmCustomerAction != null) {
                            kmCustomerAction.setCid(deleteNote.getCid());
                            kmCustomerAction.setActionID(14); //删除备注
                            // Deletions log the removed note's own text, so the entry keeps what
                            // was deleted; case 15 does the same with the schedule title.
                            kmCustomerAction.setContent(StringUtils.isBlank(deleteNote.getNoteContent()) ? "" : deleteNote.getNoteContent());
                            iCustomerActionDB.addActoin(kmCustomerAction);
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }

                    break;
                case 15:
                    //删除日程
                    KMSchedule deleteSchedule = (KMSchedule) args[0];
                    if (deleteSchedule != null && deleteSchedule.getCid() != 0) {
                        KMCustomerAction kmCustomerAction = getAction(deleteSchedule.getCid());
                        if (kmCustomerAction != null) {
                            kmCustomerAction.setCid(deleteSchedule.getCid());
                            kmCustomerAction.setActionID(15); //删除日程
                            kmCustomerAction.setContent(StringUtils.isBlank(deleteSchedule.getScheduleTitle()) ? "" : deleteSchedule.getScheduleTitle());
                            iCustomerActionDB.addActoin(kmCustomerAction);
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }

                    break;
                case 16:
                    //接受名片
                    long cid16 = (long) args[0];
                    if (cid16 >= 1) {
                        KMCustomerAction kmCustomerAction = getAction(cid16);
                        if (kmCustomerAction != null) {
                            kmCustomerAction.setCid(cid16);
                            kmCustomerAction.setActionID(16); //接受名片
                            kmCustomerAction.setContent("");
                            iCustomerActionDB.addActoin(kmCustomerAction);
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                    break;
                case 17:
                    //恢复客户
                    long cid17 = (long) args[0];
                    if (cid17 >= 1) {
                        KMCustomerAction kmCustomerAction = getAction(cid17);
                        if (kmCustomerAction != null) {
                            kmCustomerAction.setCid(cid17);
                            kmCustomerAction.setActionID(17); //恢复客户
                            kmCustomerAction.setContent("");
                            iCustomerActionDB.addActoin(kmCustomerAction);
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                    break;
                case 18:
                    //添加团队客户
                    long cid18 = (long) args[0];
                    if (cid18 >= 1) {
                        KMCustomerAction kmCustomerAction = getAction(cid18);
                        if (kmCustomerAction != null) {
                            kmCustomerAction.setCid(cid18);
                            kmCustomerAction.setActionID(18); //添加团队客户
                            kmCustomerAction.setContent("");
                            iCustomerActionDB.addActoin(kmCustomerAction);
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                    break;
                case 19:
                    //离职销毁客户
                    long cid19 = (long) args[0];
                    if (cid19 >= 1) {
                        KMCustomerAction kmCustomerAction = getAction(cid19);
                        if (kmCustomerAction != null) {
                            kmCustomerAction.setCid(cid19);
                            kmCustomerAction.setActionID(19); //离职销毁客户
                            kmCustomerAction.setContent("");
                            iCustomerActionDB.addActoin(kmCustomerAction);
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                    break;
                case 21:
                    //同员工正名注册
                    long cid21 = (long) args[0];
                    if (cid21 >= 1) {
                        KMCustomerAction kmCustomerAction = getAction(cid21);
                        if (kmCustomerAction != null) {
                            kmCustomerAction.setCid(cid21);
                            kmCustomerAction.setActionID(21); //同员工正名注册
                            kmCustomerAction.setContent("");
                            iCustomerActionDB.addActoin(kmCustomerAction);
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                    break;
            }

            // Reached only on the break paths or an unmatched value. When a client-list biz is
            // available, it calls getRecentlyClientList after the record has been saved.
            IManagerClientBiz biz = KMHelper.biz(IManagerClientBiz.class);
            if (biz != null) {
                biz.getRecentlyClientList();
            }

        }

    }

    /**
     * Returns the action record to fill for a customer. It returns null when iCustomerDB has no
     * customer with this id, the stored action when getCustomerAction finds one, and otherwise a
     * new empty KMCustomerAction. Callers then set cid, actionID and content themselves.
     */
    private KMCustomerAction getAction(long cid) {
        KMCustomer customer = iCustomerDB.getCustomer(cid);
        if (customer == null) {
            return null;
        } else {
            KMCustomerAction action = iCustomerActionDB.getCustomerAction(customer.getId());
            if (action == null) {
                action = new KMCustomerAction();
                return action;
            } else {
                return action;
            }
        }
    }

    /**
     * Marks a service method whose completion should be logged; value selects the case in
     * interceptEnd and defaults to 0, which matches none.
     */
    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ActionType {
        public int value() default 0;
    }

}
