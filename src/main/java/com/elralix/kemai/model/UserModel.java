/*
 * Describes a user profile as public fields with no methods. profile groups two blocks:
 * user_tables holds account and status values, and user_core_tables holds personal and work
 * details. Both blocks have their own user_id and user_mobile fields, and nothing here keeps the
 * copies equal.
 */
package com.elralix.kemai.model;

public class UserModel extends BaseModel{
    public Profile profile;

    public static class Profile{
        public UserTables user_tables;
        public UserCoreTables user_core_tables;
        public static class UserTables{
            public String user_id ;
            /**
             * Type, status, source and flag values are ints and default to 0 when unset, so 0
             * cannot be told apart from a missing value.
             */
            public int user_type ;
            public int user_status ;
            public String user_token ;
            public String user_identify;
            /**
             * The expiry time is a String, so any comparison with the current time needs parsing
             * first.
             */
            public String user_identify_expTime;
            public String user_account ;
            public int user_failed_logins ;
            public String user_mobile ;
            public String user_last_time ;
            public String user_data_update_time ;
            public int user_from ;
            /**
             * Both the max id and the version are int and are never checked here for range or
             * order.
             */
            public int user_data_max_id ;
            public int user_data_version ;
            public int is_bind ;
            public String OpenID ;
            public int is_set ;
        }
        public static class UserCoreTables{
            public String core_id ;
            public String provide_id ;
            public String provide_type ;
            /**
             * Duplicates UserTables.user_id; code reading either one should not assume the other
             * is filled in.
             */
            public String user_id ;
            public String real_name ;
            public String user_mobile ;
            public String user_portrail ;
            public int user_gender ;
            public int user_age ;
            public String user_company ;
            public String user_post ;
            public String user_trade ;
            public String user_location ;
            public String user_contacts ;
            public String user_tags ;
            public String card_url ;
            public int is_scan ;
            public String extend ;
            public String create_time ;
            public String last_time ;
        }
    }


}
