package com.evbedex.gjc2a.lager2;

public final class R {
    public static final class array {
        public static final int report_file_formats_defaults=0x7f050001;
        public static final int report_file_formats_entries=0x7f050000;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
    }
    public static final class id {
        public static final int abg_lagerort=0x7f090007;
        public static final int artikelnr=0x7f090006;
        public static final int bewegungs_datum=0x7f090002;
        public static final int bewegungs_datum_minus1=0x7f090001;
        public static final int bewegungs_datum_plus1=0x7f090004;
        public static final int bewegungs_loc=0x7f090005;
        public static final int bewegungs_wochentag=0x7f090003;
        public static final int buchungstext=0x7f09000a;
        public static final int cmd_cancel=0x7f09000c;
        public static final int cmd_delete=0x7f09000d;
        public static final int cmd_ok=0x7f09000b;
        public static final int empty=0x7f090000;
        public static final int menge=0x7f090008;
        public static final int web_view=0x7f09000e;
        public static final int zug_lagerort=0x7f090009;
    }
    public static final class layout {
        public static final int lager_list=0x7f030000;
        public static final int lager_listitem=0x7f030001;
        public static final int lagerzeilen_editor=0x7f030002;
        public static final int report_viewer=0x7f030003;
    }
    public static final class menu {
        public static final int lager2_menu=0x7f080000;
    }
    public static final class string {
        public static final int about_hpn=0x7f06003b;
        public static final int account=0x7f06004f;
        public static final int address_hpn=0x7f060047;
        public static final int all=0x7f060029;
        public static final int amount_hpn=0x7f06004a;
        public static final int any_storage_locations=0x7f060042;
        public static final int app_name=0x7f060004;
        public static final int app_versionName=0x7f060002;
        public static final int at=0x7f06002b;
        public static final int balances=0x7f060050;
        public static final int calls=0x7f060014;
        public static final int cancel_hpn=0x7f06001c;
        public static final int car_hpn=0x7f060046;
        public static final int clipboard=0x7f060015;
        public static final int comment=0x7f060032;
        public static final int common=0x7f060039;
        public static final int content_type_dir_lager=0x7f060000;
        public static final int content_type_item_lager=0x7f060001;
        public static final int couch_label_hpn=0x7f060031;
        public static final int counter=0x7f06001e;
        public static final int current=0x7f060012;
        public static final int date=0x7f06000f;
        public static final int day=0x7f06000d;
        public static final int delete_hpn=0x7f06001b;
        public static final int empty_text=0x7f060003;
        public static final int error=0x7f06002d;
        public static final int exists=0x7f060025;
        public static final int fold=0x7f060021;
        public static final int folds=0x7f060022;
        public static final int from_hpn=0x7f06002e;
        public static final int from_location=0x7f060044;
        public static final int ignored=0x7f060023;
        public static final int input=0x7f060017;
        public static final int insert_hpn=0x7f060019;
        public static final int inserted=0x7f060024;
        public static final int is_not_free=0x7f060026;
        public static final int is_not_valid=0x7f060027;
        public static final int journal=0x7f06004e;
        public static final int larger=0x7f06000b;
        public static final int last=0x7f06000c;
        public static final int load_masterdata=0x7f06003a;
        public static final int locale_language=0x7f060010;
        public static final int masterdata_url2_hpn=0x7f06003d;
        public static final int masterdata_url_hpn=0x7f06003c;
        public static final int menu_add=0x7f060035;
        public static final int missing=0x7f060018;
        public static final int month=0x7f06000e;
        public static final int more=0x7f060011;
        public static final int new_entry=0x7f060036;
        public static final int no=0x7f060020;
        public static final int no_entries=0x7f060054;
        public static final int number_hpn=0x7f060053;
        public static final int on=0x7f06002c;
        public static final int only=0x7f060028;
        public static final int part_hint=0x7f06004d;
        public static final int part_hpn=0x7f060048;
        public static final int password_hashalgo_hpn=0x7f060040;
        public static final int password_hpn=0x7f06003f;
        public static final int please_check_the=0x7f060037;
        public static final int please_wait=0x7f060038;
        public static final int position=0x7f060013;
        public static final int preferences_hpn=0x7f060041;
        public static final int price_hpn=0x7f06004b;
        public static final int read=0x7f06002f;
        public static final int reboot_hint=0x7f060005;
        public static final int report=0x7f060033;
        public static final int report_dest_email=0x7f060007;
        public static final int report_file_formats=0x7f060009;
        public static final int report_title=0x7f060008;
        public static final int reports=0x7f060034;
        public static final int reset=0x7f06001d;
        public static final int save=0x7f060016;
        public static final int send=0x7f060030;
        public static final int send_as_email=0x7f060006;
        public static final int smaller=0x7f06000a;
        public static final int sqlite_on_external_storage=0x7f060051;
        public static final int stock_location=0x7f060043;
        public static final int text_hpn=0x7f060049;
        public static final int to=0x7f06002a;
        public static final int to_location=0x7f060045;
        public static final int total_hpn=0x7f06004c;
        public static final int update_hpn=0x7f06001a;
        public static final int use_location_service_hpn=0x7f060052;
        public static final int username_hpn=0x7f06003e;
        public static final int yes=0x7f06001f;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
        public static final int AppThemeActivity=0x7f070003;
        public static final int AppThemeDialog=0x7f070002;
    }
    public static final class xml {
        public static final int app_preferences=0x7f040000;
    }
}
