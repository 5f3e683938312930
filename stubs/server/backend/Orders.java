package backend;

/** Backend stand-in: the endpoints of jobs that Orders covers (see its register). */
class Orders {

    static void register(BackendServer s) {
    }
}
