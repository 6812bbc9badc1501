/*
 * Holds a second J2WProperties singleton, tagged "ScanCardConfig" and separate from AppConfig's
 * store. It declares no @Property fields and adds nothing beyond the tag, the type and
 * getInstance().
 */
package com.elralix.kemai.common.config;

import j2w.team.modules.appconfig.J2WProperties;

/**
 * 扫描名片的配置
 */
public class ScanCardConfig extends J2WProperties {

    private static ScanCardConfig SCAN_CONFIG = new ScanCardConfig("ScanCardConfig");

    public static ScanCardConfig getInstance() {
        return SCAN_CONFIG;
    }

    @Override
    public String initTag() {
        return "ScanCardConfig";
    }

    @Override
    public int initType() {
        return 2;
    }

    private ScanCardConfig() {
        ;
    }

    public ScanCardConfig(String tag) {
        super(tag);
    }

}
