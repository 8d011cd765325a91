/**
 * Reads optional -port and -http pairs from the command line, then creates the house server and
 * starts a connection manager on the chosen port. Any other token, or a flag with no value after
 * it, prints usage and exits without starting anything.
 */
class App{
   
   static ConnectionManager cmConnMan;
   static int DEFAULT_PORT = 1076;   
   static HouseServer clHouseServer; 
   static String HTTP_ADDR = "http://chat-host.example:1972/beta/";

   public static void main(String args[]){

      if (args.length >0 ){
      	for(int i=0;i<args.length;i++){
	   	if 	(args[i].equals ("-port") && i+1<args.length)
			{i++;
	        	// A non-numeric value throws NumberFormatException; only zero is rejected here, so
	        	// negative ports pass.
	        	DEFAULT_PORT = (new Integer(args[i])).intValue();
			 if (DEFAULT_PORT ==0) {
			        System.out.println("Incorrect port number");
		       	        return;
			}
		}
		else if (args[i].equals ("-http") && i+1<args.length)
			{i++;
	        	HTTP_ADDR = args[i];
			}
		else { 
			System.out.println("Incorrect parameters");
			System.out.println("java App -port nnn -http string");
		        return;
			}
	}
	}
     
	clHouseServer = new HouseServer();
    	cmConnMan     = new ConnectionManager(DEFAULT_PORT);
	cmConnMan.start();

   }

}
