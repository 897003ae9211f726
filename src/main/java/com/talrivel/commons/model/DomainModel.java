/*
 * Pairs a domain string in ulr with a kill flag; both are set through the constructor and remain
 * publicly writable.
 */
package com.talrivel.commons.model;

public class DomainModel {

    public boolean kill = false;
    public String ulr;

    public DomainModel(boolean kill, String ulr) {
        this.kill = kill;
        this.ulr = ulr;
    }

    @Override
    public String toString() {
        return "DomainModel{" +
                "kill=" + kill +
                ", ulr='" + ulr + '\'' +
                '}';
    }
}
