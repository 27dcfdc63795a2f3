/*
 * A sport's about text, names and interesting facts in the three languages, as DbHelper reads them from
 * the sports_info, sport and inter_facts tables.
 */
package com.sellelin.results.entity;

import java.util.List;

public class SportInfo {
    public String aboutEn;
    public String aboutFr;
    public String aboutRu;
    public String nameEn;
    public String nameFr;
    public String nameRu;
    public String externalId;
    public String sportKind;
    public String alias;
    public List<String> factsEn;
    public List<String> factsFr;
    public List<String> factsRu;
}
