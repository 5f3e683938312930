package backend;

/** Backend stand-in: the endpoints of jobs that Shop covers (see its register). */
class Shop {

    static void register(BackendServer s) {
    }
}
