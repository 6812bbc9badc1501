/*
 * Declares the relation-discovery store implemented by RelationDiscoveryDB. addAllData writes
 * RDData, RDCustomer and RDInfo lists in one call, and the getters read them back by SId or as a
 * limited RDData list, beside RDPush and RDHelper rows.
 */
package com.elralix.kemai.db;

import j2w.team.core.Impl;

import java.util.List;

import kmt.sqlite.kemai.RDCustomer;
import kmt.sqlite.kemai.RDData;
import kmt.sqlite.kemai.RDHelper;
import kmt.sqlite.kemai.RDInfo;
import kmt.sqlite.kemai.RDPush;

@Impl(RelationDiscoveryDB.class)
public interface IRelationDiscoveryDB {

    int PAGE_COUNT = 20;

    void addAllData(List<RDData> data , List<RDCustomer> customers, List<RDInfo> infos );

    List<RDData> getAllRelationOrderByLimit( int limit);

    RDData getRDData(long SId);

    RDCustomer getRDCustomer(long SId);

    long getReleationCount();

    RDPush getPushCount();

    long getLastSid();

    void updateRDPush(RDPush rdPush);


    boolean isReleationData();

    List<RDInfo> getRelationInfoFromId(long SId);

    List<RDHelper> getRDHelper();

    void addHelper(List<RDHelper> rdHelpers);
    RDInfo getRelationInfoFromSId(long SId);
}
